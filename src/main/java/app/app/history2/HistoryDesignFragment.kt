package app.history2

import app.ui.adapter.HistoryAdapter

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.UpdateHistoryItem
import ai.interior.design.home.renovation.app.ui.activity.MainActivity

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.u0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.support.ContentBridge

import app.binding.SimpleListBinding

import dialogs.showConfirmDialog

import flows.launchAndCollect

import generate.GeneratePreferences
import app.upload.GenerateResult

import monitor.NetworkMonitor

import network.checkMediaPermission

import app.handler.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.consent.NetworkReceiver

import ui.toast

import app.chat.HistoryViewModel

import views.decorate

import vip.VipPreferences

class HistoryDesignFragment : BaseBindingFragment<SimpleListBinding>(), PanelListener {

    val viewModel: HistoryViewModel by viewModels()
    lateinit var historyAdapter: HistoryAdapter
    val items = arrayListOf<HistoryItem>()
    var emptyStateHandler: ContentBridge? = null
    var networkMonitor: NetworkMonitor? = null

    val pendingRequestIds = arrayListOf<String>()
    var requestPending = false
    val permissionLauncher = registerForActivityResult(u0_2(4)) {
        if (it == true) {
            historyAdapter.notifyItemChanged(
                items.indexOfFirst {
                    (it.isLoading && it.status != GenerateResult.WAITING.code) || it.status == GenerateResult.FAILED.code
                })
        }
    }

    override fun createBinding(): SimpleListBinding {
        return SimpleListBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Registered here and unregistered in onDestroyView. This runs before onViewCreated
        // creates the adapter, so onUpdateItem checks that historyAdapter is initialized.
        EventBus.getDefault().register(this)
        val monitor = NetworkMonitor(requireContext(), 2)
        val receiver = NetworkReceiver(this)
        monitor.receiver = receiver
        // The receiver is kept on the monitor so onDestroyView unregisters this exact instance,
        // then nulls it so a second pass does nothing.
        monitor.context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        networkMonitor = monitor
        return root
    }

    override fun onDestroyView() {
        networkMonitor?.let { monitor ->
            val receiver = monitor.receiver
            if (receiver != null) {
                monitor.context.unregisterReceiver(receiver)
                monitor.receiver = null
            }
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        com.facebook.appevents.c.j("history_designs_page_show")
        // pendingRequestIds still holds the ids of a query interrupted by onPause. toList passes a
        // copy because refreshStatuses clears pendingRequestIds before refilling it from its
        // argument.
        refreshStatuses(pendingRequestIds.toList())
    }

    override fun onPause() {
        super.onPause()
        // Without this reset, the guard in refreshStatuses would treat the cancelled query as
        // still running and skip it on resume.
        requestPending = false
        viewModel.cancelResultJob()
    }

    override fun deleteSelected() {
        val selectedList = historyAdapter.getSelectedItems()
        if (selectedList.isEmpty()) {
            emptyStateHandler?.let {
                (it.target as MainActivity).updateSelectButton(false)
            }
        } else {
            showConfirmDialog(requireContext()) {
                viewModel.deleteItems(selectedList)
            }
        }
    }

    override fun exitSelectMode() {
        historyAdapter.selectMode = false
        historyAdapter.onItemClick(-1)
        setAllSelected(false)
    }

    override fun setAllSelected(isSelect: Boolean) {
        items.forEach {
            // Loading items are never selected, which matches updateEmptyState counting only
            // non-loading items as selectable.
            it.selected = isSelect && !it.isLoading
        }
        // The payload bundle lets bound views take a partial update instead of a full rebind.
        historyAdapter.notifyItemRangeChanged(0, items.size, Bundle().apply {
            putBoolean("isSelect", isSelect)
        })
        updateEmptyState()
    }

    override fun enterSelectMode() {
        historyAdapter.selectMode = true
        historyAdapter.onItemClick(-1)
        setAllSelected(false)
    }

    override fun onBackIntercepted(): Boolean {
        // -1 means no selected position, as set in onHide and onRefresh. The back press is
        // consumed only when a selection is cleared.
        if (historyAdapter.selectedPosition != -1) {
            historyAdapter.onItemClick(-1)
            (parentFragment as? HistoryFragment)?.setAllSelected(true)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        historyAdapter = HistoryAdapter(
            ::onItemClick,
            ::onItemLongClick,
            ::onItemSelect,
            ::onItemRetry,
            { updateEmptyState() }
        )
        binding.list.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            decorate(2, 10, 10)
            adapter = historyAdapter
        }

        GeneratePreferences.resultLiveData.observe(viewLifecycleOwner) {
            updateList()
        }
        GeneratePreferences.resultLiveData.asFlow().launchAndCollect(viewLifecycleOwner) {
            updateEmptyState()
        }
        VipPreferences.vipState.observe(viewLifecycleOwner) {
            historyAdapter.notifyDataSetChanged()
        }
    }

    fun updateList() {
        historyAdapter.selectMode = false

        historyAdapter.items.run {
            clear()
            addAll(items)
        }
        historyAdapter.notifyDataSetChanged()
        binding.headerLayout.isVisible = items.isEmpty()

        // request ids of the items that are still loading
        loadingIds = items.asSequence().filter {
            it.isLoading
        }.map {
            it.requestId
        }.filterNotNull().filter {
            it.isNotEmpty()
        }.toSet()
        // Load tracking starts over for every rebuilt list.
        pendingLoads.clear()
        failedLoads.clear()
        networkConnected = false
        if (items.isNotEmpty()) {
            // The filter ensures requestId is non-null and non-empty, so the !! below cannot
            // throw.
            refreshStatuses(items.filter {
                it.isLoading && !it.requestId.isNullOrEmpty()
            }.map { it.requestId!! })
        }
    }

    private fun onItemClick(item: HistoryItem, position: Int) {
        if (item.status == GenerateResult.SUCCESS.code) {
            viewModel.openHistoryItem(item)
        } else if (item.status == GenerateResult.FAILED.code) {
            onItemRetry(item)
        }
    }

    private fun onItemLongClick(item: HistoryItem, position: Int) {
        if (item.status == GenerateResult.SUCCESS.code) {
            historyAdapter.onItemClick(position)
            // Posted so the parent toggles after the adapter has handled this click.
            view?.post { (parentFragment as? HistoryFragment)?.setAllSelected(false) }
        }
    }

    private fun onItemSelect(item: HistoryItem, position: Int) {
        item.selected = !item.selected
        historyAdapter.notifyItemChanged(position, Bundle().apply {
            putBoolean("isSelect", true)
        })
        updateEmptyState()
    }

    //service图片流的加载逻辑
    var loadingIds = setOf<String>()
    val pendingLoads = linkedSetOf<String>()
    val failedLoads = linkedSetOf<String>()
    var networkConnected = false

    fun refreshStatuses(requestIds: List<String>) {
        if (isDetached || requestIds.isEmpty()) return
        // Skip when the same set of ids is already being queried. containsAll plus equal size
        // matches a reordered list, so [a, b] pending makes a call with [b, a] return here instead
        // of restarting the query.
        if (requestPending &&
            pendingRequestIds.containsAll(requestIds) &&
            pendingRequestIds.size == requestIds.size
        ) {
            return
        }
        requestPending = true
        pendingRequestIds.run {
            clear()
            addAll(requestIds)
        }

        // Any earlier result job goes through cancelResultJob before the new query starts. onPause
        // does the same and clears requestPending, so onResume can send the same ids again.
        viewModel.cancelResultJob()
        viewModel.getGenerateResult(requestIds) { resultItems ->
            pendingRequestIds.clear()
            requestPending = false

            // If a request_id repeats, associateBy keeps the last result for it.
            val resultMap = resultItems.associateBy {
                it.request_id
            }
            val successList = arrayListOf<HistoryItem>()
            historyAdapter.items.takeIf {
                it.isNotEmpty()
            }?.forEach {
                val resultItem = resultMap[it.requestId]
                val state = resultItem?.status?.let {
                    GenerateResult.fromCode(it)
                }
                when {
                    state == GenerateResult.SUCCESS -> {
                        it.status = GenerateResult.SUCCESS.code
                        // Index 2 of the full-size urls and index 3 of the thumbnails. getOrNull
                        // leaves a field null when its list is shorter, e.g. three thumbnail urls
                        // give a null thumbnailResultUrl.
                        it.fullResultUrl = resultItem?.result_image_urls?.getOrNull(2)
                        it.thumbnailResultUrl = resultItem?.thumb_image_urls?.getOrNull(3)
                        it.resultUrl = it.fullResultUrl
                        it.isLoading = false

                        successList.add(it)
                    }

                    // A result still waiting while the item is also waiting goes to
                    // onGenerateFailed, which drops its id from pendingRequestIds and opens the
                    // item.
                    state == GenerateResult.WAITING && it.status == GenerateResult.WAITING.code -> {
                        onGenerateFailed(it.requestId.orEmpty(), it)
                    }

                    state == GenerateResult.FAILED &&
                            (it.status == GenerateResult.FAILED.code || it.isLoading) -> {
                        it.status = GenerateResult.FAILED.code
                        it.isLoading = false

                        historyAdapter.notifyItemChanged(items.indexOf(it))
                    }
                }
            }
            // Successes are saved and the list rebuilt once, after the loop. updateList then
            // queries again for the ids that are still loading.
            if (successList.isNotEmpty()) {
                viewModel.updateEntity(successList)
                updateList()
            }
        }
    }

    fun onGenerateFailed(requestId: String, item: HistoryItem) {
        com.facebook.appevents.c.j("generate_receive_fail")
        pendingRequestIds.apply {
            remove(requestId)
            if (isEmpty()) {
                requestPending = false
            }
        }
        viewModel.openHistoryItem(item)
    }

    fun onItemRetry(item: HistoryItem) {
        val context = context ?: return
        // When this check fails, the retry stops with the no-network hint and leaves the item
        // unchanged.
        if (!context.checkMediaPermission()) {
            context.toast(context.getString(R.string.hint_no_network))
            return
        }

        // Code 2 fetches a request id before retryItem runs. Code -2 reopens the item and adds its
        // id to the pending query.
        if (item.status == 2) {
            val position = items.indexOf(item)
            if (position >= 0 && position < items.size) {
                item.status = 4
                historyAdapter.notifyItemChanged(position)
            }
            viewModel.getRequestId(item) {
                retryItem(item)
            }
        } else if (item.status == -2) {
            item.status = 4
            viewModel.openHistoryItem(item)
            // The id is added only if absent. When it is already pending, this list equals
            // pendingRequestIds and an in-flight query is not restarted.
            val check = pendingRequestIds.toMutableList().apply {
                val requestId = item.requestId
                if (!requestId.isNullOrEmpty() && !contains(requestId)) {
                    add(requestId)
                }
            }
            refreshStatuses(check)
        }
    }

    private fun retryItem(item: HistoryItem) {
        context ?: return
        // The position is captured before the async call, so the success branch checks it again
        // against items.indices.
        val position = items.indexOf(item)
        if (position >= 0 && position < items.size) {
            item.status = GenerateResult.WAITING.code
            historyAdapter.notifyItemChanged(position)
        }

        viewModel.getGenerateResult(listOfNotNull(item.requestId)) {
            val resultItems = it.filterNotNull()
            if (resultItems.isEmpty()) return@getGenerateResult
            // Taken from the unfiltered list, so a trailing null entry leads to the failed branch.
            val resultItem = it.lastOrNull()
            when {
                resultItem?.status == GenerateResult.SUCCESS.code &&
                        position in items.indices -> {
                    item.apply {
                        status = GenerateResult.SUCCESS.code
                        fullResultUrl = resultItem?.result_image_urls?.getOrNull(2)
                        thumbnailResultUrl = resultItem?.thumb_image_urls?.getOrNull(3)
                        resultUrl = fullResultUrl
                        isLoading = false
                    }
                    historyAdapter.notifyItemChanged(position)
                }

                else -> {
                    item.status = GenerateResult.FAILED.code
                    historyAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    fun updateEmptyState() {
        // First flag: every non-loading item is selected. Second flag: any item is selected. With
        // 5 items, 2 of them loading and 3 selected, both are true.
        emptyStateHandler?.updateSelectState(
            historyAdapter.getSelectedItems().size == historyAdapter.items.count { !it.isLoading },
            historyAdapter.getSelectedItems().isNotEmpty()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateItem(event: UpdateHistoryItem) {
        val index = items.indexOfFirst { it.requestId == event.requestId }
        // indexOfFirst gives -1 when no item has this requestId, and nothing is refreshed.
        if (index in items.indices) {
            if (::historyAdapter.isInitialized) {
                historyAdapter.notifyItemChanged(index)
            }
        }
    }
}
