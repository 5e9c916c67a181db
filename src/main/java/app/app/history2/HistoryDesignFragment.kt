/*
 * Lists the history items in a two-column staggered grid and keeps the status of items that are
 * still loading up to date. updateList copies items into the adapter and passes the loading items'
 * request ids to refreshStatuses, which stores them in pendingRequestIds and starts one status
 * query through the view model. onResume, onPause, retryItem and onGenerateFailed use that list
 * and requestPending to resend, stop or skip queries. Selection callbacks mark rows and report the
 * select-all state through navigator. historyAdapter exists only from onViewCreated on, while the
 * EventBus subscription and network receiver last from onCreateView to onDestroyView.
 */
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

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.support.ContentBridge

import app.binding.SimpleListBinding

import app.analytics.DialogHelper
import app.auth.AuthManager
import app.ui3.AppUtils
import app.ui4.addSpacingDecoration
import app.util.BundleUtils

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.consent.NetworkReceiver

import app.chat.HistoryViewModel

class HistoryDesignFragment : BaseBindingFragment<SimpleListBinding>(), PanelListener {

    val viewModel: HistoryViewModel by viewModels()
    /**
     * Set in onViewCreated; onUpdateItem checks isInitialized because events may arrive earlier.
     */
    lateinit var historyAdapter: HistoryAdapter
    @JvmField
    val items = arrayListOf<HistoryItem>()
    @JvmField
    var navigator: ContentBridge? = null
    var networkReceiver: NetworkReceiver? = null

    /**
     * Ids of the latest status query; refreshStatuses replaces them and onGenerateFailed removes
     * failed ones.
     */
    val pendingRequestIds = arrayListOf<String>()
    /**
     * Set when a query starts and cleared on pause or when the last pending id fails.
     */
    var requestPending = false
    /**
     * Registered as a field because launchers must be registered before the fragment is created;
     * on RESULT_OK only the first loading or status-2 row is redrawn.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            historyAdapter.notifyItemChanged(
                items.indexOfFirst {
                    it.isLoading() || it.status == 2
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
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Registered before onViewCreated builds historyAdapter, so events can arrive before it
        // exists.
        EventBus.getDefault().register(this)
        val receiver = NetworkReceiver(this)
        // The receiver is kept so onDestroyView unregisters this exact instance, then nulls it so
        // a second pass does nothing.
        requireContext().registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        networkReceiver = receiver
        return root
    }

    override fun onDestroyView() {
        networkReceiver?.let { receiver ->
            requireContext().unregisterReceiver(receiver)
            networkReceiver = null
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        com.facebook.appevents.c.j("history_designs_page_show")
        // Passed as a copy because refreshStatuses clears pendingRequestIds before adding the
        // given ids. onPause cleared requestPending, so this resend is not skipped as a duplicate.
        refreshStatuses(pendingRequestIds.toList())
    }

    override fun onPause() {
        super.onPause()
        requestPending = false
        viewModel.cancelResultJob()
    }

    /**
     * With nothing selected the select button is turned off; otherwise deletion runs only from the
     * dialog's confirm callback.
     */
    override fun deleteSelected() {
        val selectedList = historyAdapter.getSelectedItems()
        if (selectedList.isEmpty()) {
            navigator?.let {
                (it.target as MainActivity).updateSelectButton(false)
            }
        } else {
            DialogHelper.showDeleteConfirmDialog(requireContext(), 0, 0, {
                viewModel.deleteItems(selectedList)
            }, 12)
        }
    }

    override fun exitSelectMode() {
        historyAdapter.selectionMode = false
        historyAdapter.setSelectedPosition(-1)
        setAllSelected(false)
    }

    override fun setAllSelected(isSelect: Boolean) {
        items.forEach {
            // Loading items are never selected: select-all over 3 items, 1 of them loading, marks
            // 2.
            it.isSelected = isSelect && !it.isLoading()
        }
        historyAdapter.notifyItemRangeChanged(0, items.size, Bundle().apply {
            putBoolean("isSelect", isSelect)
        })
        updateEmptyState()
    }

    override fun enterSelectMode() {
        historyAdapter.selectionMode = true
        historyAdapter.setSelectedPosition(-1)
        setAllSelected(false)
    }

    /**
     * Back is consumed only while a row position is selected; that position is cleared and the
     * parent is told to select all.
     */
    override fun onBackIntercepted(): Boolean {
        if (historyAdapter.getSelectedPosition() != -1) {
            historyAdapter.setSelectedPosition(-1)
            (parentFragment as? HistoryFragment)?.setAllSelected(true)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        historyAdapter = HistoryAdapter(
            HistoryItemClickHandler(this, 0),
            HistoryItemClickHandler(this, 1),
            HistoryItemClickHandler(this, 2),
            { onItemLongClick() },
            ScanResultHandler(this, 0)
        )
        binding.list.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addSpacingDecoration(2, 10, 10)
            adapter = historyAdapter
        }

        // The stored history, newest first; each change replaces the list (kind 3).
        viewModel.historyLiveData.observe(viewLifecycleOwner) {
            HistoryItemClickHandler(this, 3).invoke(it)
        }
        // Collected while the page is resumed (shown again with its tab), so select shows only
        // while a finished design is listed; the tabs come back with every list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // asFlow emits the current value on each new collection, so the button and tabs
                // refresh on every resume, not only on changes.
                viewModel.historyLiveData.asFlow().collect {
                    updateEmptyState()
                    (navigator?.target as? MainActivity)?.updateSelectButton(it.any { item -> item.isSuccess() })
                    (parentFragment as? HistoryFragment)?.setTabsEnabled(true)
                }
            }
        }
        AuthManager.vipState.observe(viewLifecycleOwner) {
            historyAdapter.notifyDataSetChanged()
        }
    }

    fun updateList() {
        // Selection mode goes off first because every row is replaced.
        historyAdapter.selectionMode = false

        historyAdapter.items.run {
            clear()
            addAll(items)
        }
        historyAdapter.notifyDataSetChanged()
        binding.headerLayout.isVisible = items.isEmpty()

        // request ids of the items that are still loading
        loadingIds = items.asSequence().filter {
            it.isLoading()
        }.map {
            it.requestId
        }.filterNotNull().filter {
            it.isNotEmpty()
        }.toSet()
        pendingLoads.clear()
        failedLoads.clear()
        allLoaded = false
        if (items.isNotEmpty()) {
            refreshStatuses(items.filter {
                it.isLoading() && !it.requestId.isNullOrEmpty()
            }.map { it.requestId!! })
        }
    }

    /**
     * After a long press has picked a row, the parent leaves select-all (posted so the adapter has
     * handled the press first).
     */
    private fun onItemLongClick() {
        view?.post { (parentFragment as? HistoryFragment)?.setAllSelected(false) }
    }

    //service图片流的加载逻辑
    var loadingIds = setOf<String>()
    val pendingLoads = linkedSetOf<String>()
    val failedLoads = linkedSetOf<String>()
    var allLoaded = false

    /**
     * Skips a query already running for the same ids in any order: with [a, b] pending, [b, a]
     * returns early, while [a] or [a, b, c] starts a new one.
     */
    fun refreshStatuses(requestIds: List<String>) {
        if (isDetached || requestIds.isEmpty()) return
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

        // Only one query runs at a time.
        viewModel.cancelResultJob()
        // Each id's answer goes to ScanResultHandler kind 1, which stores it and drops the id from
        // pendingRequestIds.
        viewModel.getScanResults(requestIds, ScanResultHandler(this, 1))
    }

    /**
     * Once no ids remain the flag clears, so the next refresh for those ids is not skipped.
     */
    fun onGenerateFailed(requestId: String, item: HistoryItem) {
        com.facebook.appevents.c.j("generate_receive_fail")
        pendingRequestIds.apply {
            remove(requestId)
            if (isEmpty()) {
                requestPending = false
            }
        }
        viewModel.updateItem(item)
    }

    /**
     * A failed item is marked as re-queried (4) and its task asked about again.
     */
    fun retryItem(item: HistoryItem) {
        val context = context ?: return
        if (!BundleUtils.isNetworkAvailable(context)) {
            AppUtils.showShortToast(context, context.getString(R.string.hint_no_network))
            return
        }
        val requestId = item.requestId
        if (requestId.isNullOrEmpty()) return
        item.status = 4
        val position = items.indexOf(item)
        // indexOf gives -1 for an item not in the list.
        if (position >= 0 && position < items.size) {
            historyAdapter.notifyItemChanged(position)
        }
        viewModel.updateItem(item)
        // Keeps the pending ids and adds this one once: pending [a, b] and a retry of c query [a,
        // b, c]; retrying a gives [a, b], which is skipped while that query still runs.
        val check = pendingRequestIds.toMutableList().apply {
            if (!contains(requestId)) {
                add(requestId)
            }
        }
        refreshStatuses(check)
    }

    /**
     * With 5 items, 2 of them loading: 3 selected reports true, true; 1 selected reports false,
     * true.
     */
    fun updateEmptyState() {
        navigator?.updateSelectAllState(
            historyAdapter.getSelectedItems().size == historyAdapter.items.count { !it.isLoading() },
            historyAdapter.getSelectedItems().isNotEmpty()
        )
    }

    /**
     * Only the first item with the event's request id is redrawn; nothing happens with no match or
     * before historyAdapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateItem(event: UpdateHistoryItem) {
        val index = items.indexOfFirst { it.requestId == event.requestId }
        if (index in items.indices) {
            if (::historyAdapter.isInitialized) {
                historyAdapter.notifyItemChanged(index)
            }
        }
    }
}
