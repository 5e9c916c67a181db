/*
 * Shows a bottom sheet for choosing a room or building type and reports the pick to a listener.
 * onAttach resolves that listener before any view exists, onCreateView builds the VariantHolder
 * binding that every later step reads, and onViewCreated wires the close, retry and item clicks
 * and starts the first load. Rooms come from HistoryCacheManager's cache, are decoded with Gson,
 * filtered to interior or exterior, and handed to the RoomTypeLayout with the index of the
 * preselected room. A pick calls the listener and then closes the dialog.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.interop.VariantHolder
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import views.ViewFinder
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.recyclerview.widget.RecyclerView
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class RoomSelectDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; first holds the root, second the close image and third the
     * RoomTypeLayout.
     */
    private lateinit var binding: VariantHolder

    /**
     * Room id read from the arguments and matched against the loaded rooms to find the preselected
     * index.
     */
    private val selectedRoomId by lazy { arguments?.getString("room_id") ?: "" }

    /**
     * When true the sheet lists exterior rooms only and shows the building type title; when false
     * or absent, interior rooms only.
     */
    private val isExterior by lazy { arguments?.getBoolean("is_exterior", false) ?: false }

    lateinit var listener: RoomSelectListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        when {
            // A parent fragment takes precedence: if one exists it must implement the listener,
            // even when the host context also does.
            parentFragment != null -> if (parentFragment is RoomSelectListener) {
                listener = parentFragment
            } else {
                throw IllegalStateException("$parentFragment must implement RoomSelectedListener")
            }
            context is RoomSelectListener -> listener = context
            else -> throw IllegalStateException("$context must implement RoomSelectedListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(2))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutRes.dialog_design_room_select, container, false)
        // missingId tracks the lookup in progress, so the exception below names the view that was
        // not found.
        var missingId = ViewIds.close
        val closeView = ViewFinder.findChildViewById(missingId, root) as ImageView?
        if (closeView != null) {
            missingId = ViewIds.roomLayout
            val roomLayout = ViewFinder.findChildViewById(missingId, root) as RoomTypeLayout?
            if (roomLayout != null) {
                binding = VariantHolder(root as ConstraintLayout, closeView, roomLayout, 5)
                if (isExterior) {
                    (binding.third as RoomTypeLayout).setTitle(StringIds.select_building_type)
                }
                val contentBinding = (binding.third as RoomTypeLayout).contentBinding
                val titleView = contentBinding.titleView as TextView
                val recyclerView: View = contentBinding.recyclerView as RecyclerView
                titleView.setGravity(17) // Gravity.CENTER
                val layoutParams = recyclerView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Adds a 24dp gap above the room grid, applied only when the params support
                    // margins.
                    layoutParams.topMargin = AppUtils.dpToPx(24)
                    recyclerView.layoutParams = layoutParams
                }
                return binding.first as ConstraintLayout
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.setDimAmount(0.8f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = (binding.first as ConstraintLayout).layoutParams as ViewGroup.LayoutParams
        // Fixes the sheet content at 553dp tall.
        layoutParams.height = AppUtils.dpToPx(553)
        ViewUtils.setClickHandler(binding.second as ImageView) { dialog?.dismiss() }
        (binding.third as RoomTypeLayout).hintLayout.setTryAgainClickBlock { fetchRooms() }
        (binding.third as RoomTypeLayout).setItemClickBlock { onRoomSelected(it) }
        // Loads once on creation; the hint layout's try again button repeats the same load.
        fetchRooms()
    }

    private fun onRoomSelected(room: RoomBean) {
        // The listener is told before the dialog closes.
        listener.onRoomSelected(room)
        dialog?.dismiss()
    }

    private fun fetchRooms() {
        HistoryCacheManager.runTaskWithCallback { bindRooms(it as RoomAndStyleNewCacheBean?) }
    }

    fun bindRooms(cache: RoomAndStyleNewCacheBean?) {
        var selectedIndex = -1
        try {
            var matchedRooms: ArrayList<RoomBean>? = null
            val cacheList = cache?.json
            if (cacheList != null && cacheList.isNotEmpty()) {
                val rooms = ApiClients.gson.fromJson(cacheList, ResourceBean::class.java).rooms
                if (rooms != null) {
                    // Keeps rooms whose exterior flag matches this dialog's mode, so a list of
                    // three interior and two exterior rooms yields three in interior mode.
                    matchedRooms = rooms.filterTo(ArrayList()) { it.isExterior() == isExterior }
                    for (room in matchedRooms) {
                        val lans = room.lans
                        if (lans != null) {
                            // A name found by LansNames overwrites roomName; a null result keeps
                            // the name from the JSON.
                            val roomName = LansNames.nameOf(lans)
                            if (roomName != null) {
                                room.roomName = roomName
                            }
                        }
                    }
                }
                if (matchedRooms != null) {
                    val roomIds = matchedRooms.map { it.roomId }
                    // Index within the filtered list, e.g. ids [a, b, c] with b selected gives 1;
                    // no match gives -1.
                    selectedIndex = roomIds.indexOf(selectedRoomId)
                }
            }
            (binding.third as RoomTypeLayout).setRooms(selectedIndex, matchedRooms)
        } catch (e: Exception) {
            // a broken cache leaves the room list as it is
        }
    }
}
