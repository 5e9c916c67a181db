package app.ui.adapter

import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.HueItemBinding
import app.binding.RoomTypeItemBinding
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.ui3.AppUtils
import app.ui4.ViewUtils
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import unnamed.ItemDiffCallback

/**
 * Two-column cards of one kind per instance (fixed by how it is built):
 * - hue types (ColorTypeLayout): a tap selects the card and reports its hue; tapping the selected
 *   card clears the selection and reports null. Nothing is selected at first.
 * - palette (the result screen's colour sheet): the selected card gets the highlighted frame; a tap
 *   only reports the hue (the sheet closes).
 * - rooms (RoomTypeLayout): a tap on another room selects it and reports it; tapping the selected
 *   room does nothing. A room updated after the last stored "seen" time shows a "new" badge.
 */
class ColorRoomAdapter private constructor(
    val viewType: Int,
    var selectedPosition: Int,
    val onHueClick: ((HueBean?) -> Unit)?,
    val onRoomClick: ((RoomBean) -> Unit)?,
) : ListAdapter<Any, ColorRoomAdapter.Holder>(ItemDiffCallback(if (viewType == TYPE_ROOM) 14 else 2)) {

    /** Hue types: nothing selected at first; a null hue means the selection was cleared. */
    constructor(onHueClick: (HueBean?) -> Unit) : this(TYPE_HUE, -1, onHueClick, null)

    /** Palette with the current hue at selectedPosition (-1 for none). */
    constructor(selectedPosition: Int, onHueClick: (HueBean) -> Unit) :
        this(TYPE_PALETTE, selectedPosition, { hue: HueBean? -> if (hue != null) onHueClick(hue) }, null)

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HUE -> Holder(HueItemBinding.bind(inflater.inflate(LayoutRes.item_color_type, parent, false)))
            TYPE_PALETTE -> Holder(HueItemBinding.bind(inflater.inflate(LayoutRes.item_design_color_palette, parent, false)))
            else -> Holder(RoomTypeItemBinding.bind(inflater.inflate(LayoutRes.item_room_type, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Two columns from the screen width less 44dp: a 1080px screen at density 3 gives
        // (1080 - 132) / 2 = 474px.
        val width = (AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2
        when (val binding = holder.binding) {
            is HueItemBinding -> bindHue(binding, getItem(position) as HueBean, position, width)
            is RoomTypeItemBinding -> bindRoom(binding, getItem(position) as RoomBean, position, width)
        }
    }

    private fun bindHue(binding: HueItemBinding, hue: HueBean, position: Int, width: Int) {
        binding.imgLayout.layoutParams.width = width
        binding.imgLayout.layoutParams.height = (width * 0.43373495f).toInt()
        // A recycled card still shows the previous item's state, so all of it is reset.
        binding.loading.visibility = View.VISIBLE
        binding.failedImg.visibility = View.GONE
        binding.image.visibility = View.VISIBLE
        Glide.with(binding.root).load(hue.url)
            .listener(TileLoadListener(binding.loading, binding.failedImg))
            .into(binding.image)
        binding.hueName.text = hue.hueName
        val selected = position == selectedPosition
        if (viewType == TYPE_PALETTE) {
            binding.selectedView.visibility = View.VISIBLE
            binding.selectedView.setBackgroundResource(
                if (selected) DrawableIds.primary100_r6_2stroke_bg else DrawableIds.grey20_r6_2stroke_bg
            )
        } else {
            binding.selectedView.visibility = if (selected) View.VISIBLE else View.GONE
        }
        ViewUtils.setClickHandler(binding.root) { onHueTapped(position, hue) }
    }

    private fun bindRoom(binding: RoomTypeItemBinding, room: RoomBean, position: Int, width: Int) {
        binding.root.layoutParams.width = width
        binding.tvRoom.isSelected = position == selectedPosition
        binding.tvRoom.text = room.roomName
        // One stored value per room, e.g. "show_room_type_style_new7"; the badge shows while the
        // room was updated after it.
        val shownUptime = MMKV.defaultMMKV().decodeInt("show_room_type_style_new${room.roomId}", 0)
        binding.ivNew.visibility = if (room.uptime <= shownUptime) View.GONE else View.VISIBLE
        ViewUtils.setClickHandler(binding.root) { onRoomTapped(position, room) }
    }

    /** The tap rules of the hue kinds (see the class comment). */
    fun onHueTapped(position: Int, hue: HueBean) {
        if (viewType == TYPE_PALETTE) {
            onHueClick?.invoke(hue)
            return
        }
        val old = selectedPosition
        selectedPosition = if (old == position) -1 else position
        redraw(old, selectedPosition)
        onHueClick?.invoke(if (selectedPosition == -1) null else hue)
    }

    /** The tap rule of the room list: only a change of room is reported. */
    fun onRoomTapped(position: Int, room: RoomBean) {
        val old = selectedPosition
        if (old == position) return
        selectedPosition = position
        redraw(old, position)
        onRoomClick?.invoke(room)
    }

    private fun redraw(old: Int, new: Int) {
        if (old in 0 until itemCount) notifyItemChanged(old)
        if (new in 0 until itemCount) notifyItemChanged(new)
    }

    companion object {
        const val TYPE_HUE = 0
        const val TYPE_PALETTE = 1
        const val TYPE_ROOM = 2

        /** Room list with selectedPosition selected (-1 for none). */
        @JvmStatic
        fun rooms(selectedPosition: Int, onRoomClick: (RoomBean) -> Unit): ColorRoomAdapter =
            ColorRoomAdapter(TYPE_ROOM, selectedPosition, null, onRoomClick)
    }
}
