/*
 * Shows history items as two-column cards whose height follows each image's aspect ratio. A
 * finished item (status 1) loads its result with Glide; any other status shows the original photo
 * through Coil, with an in-progress or a failure overlay. Binding and getItemCount read the
 * adapter's own items list rather than getItem, so whoever changes items must notify the adapter.
 * Two selection states are independent: selectedPosition marks the one row whose delete button
 * shows, while selectionMode and each item's isSelected drive the check icons. A Bundle payload
 * carrying "isSelect" refreshes only those icons.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.HistoryItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.binding.HistoryItemBinding
import app.lambda.MultiLambda
import app.ui4.setClickHandler
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.ui3.AppUtils
import coil.Coil
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import java.io.File
import unnamed.ItemDiffCallback

class HistoryAdapter(
    /** A row tap (outside an open delete button): select it in selection mode or open it. */
    val onPreviewClick: ((HistoryItem) -> Unit)?,
    /** The speed-up button of a running task; gets the item's funcType. */
    val onFuncClick: ((Int?) -> Unit)?,
    /** The delete button shown after a long press. */
    val onItemClick: ((HistoryItem) -> Unit)?,
    /** A long press that opened a row's delete button. */
    val onLongPress: (() -> Unit)?,
    /** The result image of a row loaded (true) or failed (false), with the item's request id. */
    val onResultLoaded: ((String?, Boolean) -> Unit)?
) : ListAdapter<HistoryItem, RecyclerView.ViewHolder>(
    ItemDiffCallback<HistoryItem>(10)
) {
    /**
     * Backing list for getItemCount and every bind. Nothing here diffs it, so any change to it
     * must be followed by a notify call.
     */
    val items = ArrayList<HistoryItem>()

    /**
     * When true, rows that are not loading show a select icon, and the new-result marker is
     * hidden. A change takes effect only when rows are rebound.
     */
    var selectionMode = false

    /**
     * Returns a new list, so later changes to either list do not affect the other. The HistoryItem
     * objects themselves are shared.
     */
    fun getSelectedItems(): ArrayList<HistoryItem> {
        return ArrayList(items.filter { it.isSelected })
    }

    /**
     * Position whose delete button is shown, -1 for none
     */
    private var selectedPosition = -1
    fun getSelectedPosition(): Int = selectedPosition
    fun setSelectedPosition(position: Int) {
        // Clearing when no delete button is open skips both notifies.
        if(position ==-1 && selectedPosition == -1){
            return
        }
        // The previous and the new row are both rebound, so the old delete button hides and the
        // new one shows. Out-of-range indices, including -1, are skipped. For example, 2 → 5
        // rebinds rows 2 and 5, while 5 → -1 rebinds only row 5.
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition >= 0 && oldPosition < items.size) {
            notifyItemChanged(oldPosition)
        }
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            notifyItemChanged(selectedPosition)
        }
    }

    fun updateSelectionState(ivSelect: ImageView, ivAttention: ImageView, position: Int, selected: Boolean) {
        // Out-of-range positions, such as -1 from a detached holder in the payload path, leave the
        // views untouched.
        if (position < 0 || position >= items.size) return
        val item = items[position]
        ivSelect.visibility = if (selectionMode && !item.isLoading()) View.VISIBLE else View.GONE
        val isTaskSuccess = item.isSuccess()
        val taskId = item.requestId
        // The attention marker shows only for a successful item whose select icon is hidden and
        // whose non-empty requestId is stored as true in the default MMKV store.
        val newly = isTaskSuccess && ivSelect.visibility != View.VISIBLE && !taskId.isNullOrEmpty() &&
                MMKV.defaultMMKV().decodeBool(taskId, false)
        ivAttention.visibility = if (newly) View.VISIBLE else View.GONE
        // The icon follows the selected argument rather than item.isSelected, so the payload path
        // can pass the new state taken from the Bundle.
        if (selected) {
            ivSelect.setImageResource(DrawableIds.ic_history_selected)
        } else {
            ivSelect.setImageResource(DrawableIds.ic_history_unselected)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutRes.item_history_design, parent, false)
        val binding = HistoryItemBinding.bind(view)
        return HistoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as HistoryViewHolder
        val adapter = viewHolder.adapter
        val binding = viewHolder.binding
        // Every optional part is hidden first, because holders are reused and the status branches
        // below only turn on what they need.
        binding.originGroup.visibility = View.GONE
        binding.image.visibility = View.GONE
        binding.failedTask.visibility = View.GONE
        binding.failedImg.visibility = View.GONE
        binding.clSpeedUp.visibility = View.GONE
        binding.mask.visibility = View.GONE

        // For size measurement only, the original file stands in when no result path has been set
        // yet.
        val imagePath = if (item.resultFilePath.isEmpty()) item.originalFilePath else item.resultFilePath
        // Two columns: the screen width minus 42 dp of gaps, halved. For example, 1080 px at
        // density 3 gives (1080 − 126) / 2 = 477 px.
        val itemWidth = (AppUtils.screenWidth() - AppUtils.dpToPx(42)) / 2
        val imageSize = AppUtils.imageSize(imagePath)

        binding.imageBg.layoutParams.width = itemWidth
        var displayHeight = itemWidth

        if (imageSize != null) {
            // imageSize is read as (width, height). A 1000×1500 image in a 477 px column gets 1.5
            // × 477 = 715 px of height. Without a readable size, the card stays square.
            val ratio = imageSize.second / imageSize.first.toFloat()
            displayHeight = (itemWidth * ratio).toInt()
            binding.imageBg.layoutParams.height = displayHeight
        } else {
            binding.imageBg.layoutParams.height = displayHeight
        }

        // Status 1: the result image is shown
        if (item.status == 1) {
            binding.image.visibility = View.VISIBLE
            binding.failedTask.visibility = View.GONE
            binding.failedImg.visibility = View.GONE
            binding.clSpeedUp.visibility = View.GONE
            binding.loadingGroup.visibility = View.VISIBLE
            binding.generating.visibility = View.GONE

            // Clears any earlier request on this reused view, so a stale load cannot land in the
            // new row.
            Glide.with(binding.image).clear(binding.image)

            val resultFilePath = item.resultFilePath
            // A result file that exists on disk is preferred; otherwise the item's url is loaded.
            val file = if (resultFilePath.isNotEmpty() && File(resultFilePath).exists()) resultFilePath else item.url

            // The load is sized to the card, and its outcome goes through HistoryImageCallback.
            Glide.with(binding.image)
                .load(file)
                .override(itemWidth, displayHeight)
                .listener(HistoryImageCallback(adapter, item, viewHolder))
                .into(binding.image)
        } else {
            binding.originGroup.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            binding.failedImg.visibility = View.GONE
            binding.ivAttention.visibility = View.GONE
            val context = binding.originImage.context
            // States other than status 1 show the original photo through Coil instead of a result
            // image.
            val top = Coil.imageLoader(context)
            val source = ImageRequest.Builder(context)
            source.data(item.originalFilePath)
            source.target(binding.originImage)
            top.enqueue(source.build())

            // Statuses 3 and 4 show the in-progress state, any other status the failure state
            if (item.status != 4 && item.status != 3) {
                binding.loadingGroup.visibility = View.GONE
                binding.failedTask.visibility = View.VISIBLE
                binding.clSpeedUp.visibility = View.GONE
                // Status 6 adds the mask and the sensitive-photo text. Every other failure status
                // gets the generic exception text.
                if (item.status == 6) {
                    binding.mask.visibility = View.VISIBLE
                    binding.tvFailed.setText(StringIds.sensitive_photo_hint)
                } else {
                    binding.mask.visibility = View.GONE
                    binding.tvFailed.setText(StringIds.msg_history_task_exception)
                }
            } else {
                binding.loadingGroup.visibility = View.VISIBLE
                binding.generating.visibility = View.VISIBLE
                binding.failedTask.visibility = View.GONE
                // The speed-up button shows only for users who are not VIP.
                binding.clSpeedUp.visibility = if (!AuthManager.isVip()) View.VISIBLE else View.GONE

                val context = binding.root.context
                // The arrow is mirrored in right-to-left layouts.
                if (AppUtils.isRtlLayout(context)) {
                    binding.ivArrow.scaleX = -1f
                }
            }
        }

        binding.root.setClickHandler(MultiLambda(viewHolder, adapter, item, 9))

        // Speed up click listener
        binding.clSpeedUp.setClickHandler(ItemClickListener(adapter, item, 0))

        // Delete button
        binding.clDelete.visibility = if (position == adapter.selectedPosition) View.VISIBLE else View.GONE
        // The long-press handler receives the position as it was at bind time.
        binding.root.setOnLongClickListener(HistoryLongClickListener(adapter, item, position))
        binding.clDelete.setClickHandler(ItemClickListener(adapter, item, 1))

        // Initialize Selection UI State
        adapter.updateSelectionState(binding.ivSelect, binding.ivAttention, position, item.isSelected)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as HistoryViewHolder
        val binding = viewHolder.binding
        // Empty payloads go to super, which runs the full bind. Otherwise only the first payload
        // is read, and it must be a Bundle or the cast throws. A missing "isSelect" key counts as
        // unselected.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val isSelect = (payloads[0] as Bundle).getBoolean("isSelect", false)
            // Passes bindingAdapterPosition as read at this moment rather than the position
            // argument.
            updateSelectionState(binding.ivSelect, binding.ivAttention, viewHolder.bindingAdapterPosition, isSelect)
        }
    }
}
