/*
 * Serves as the one callback class for the reference examples dialog, where the type fixed at
 * construction picks which branch invoke runs and how p1 is cast. Types 0 and 1 show cached data,
 * 2 fills the reference list, 3 closes, 4 steps back one screen, 5 switches between interior and
 * exterior, 6 to 10 handle item picks, and any other type refetches. Types 7 and 9 create a type 2
 * instance, so a room's messages come back through this same class.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import app.resources2.StringIds
import android.view.View
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV

class RoomSelectCallback(
    private val fragment: ReferenceExamplesDialog,
    private val type: Int
) : (Any?) -> Any {

    /**
     * Always returns Unit; p1 is cast per branch, so a caller must pass the value that matches its
     * type, for example an Int for type 5.
     */
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                p1 as ExplorationCacheBean?
                if (!fragment.isDetached) {
                    fragment.showCache(p1)
                    MMKV.defaultMMKV().encode("pref_need_fetch_reference_from_server", false)
                }
            }
            1 -> {
                p1 as ExplorationCacheBean?
                if (!fragment.isDetached) {
                    fragment.showCache(p1)
                }
            }
            2 -> {
                p1 as MutableList<ExplorationBean>?
                p1?.takeUnless { it.isEmpty() }?.let {
                    fragment.binding.referenceList.setData(it)
                }
            }
            3 -> fragment.dismiss()
            4 -> {
                val binding = fragment.binding
                // Back navigation: from a room's reference list it returns to the interior or
                // exterior list and resets the title; from the detail view it returns to the
                // screen named by clickedPosition; with neither visible nothing changes.
                if (binding.referenceList.visibility == View.VISIBLE) {
                    binding.referenceList.visibility = View.GONE
                    if (!fragment.exterior) {
                        binding.interiorList.visibility = View.VISIBLE
                    } else {
                        binding.exteriorList.visibility = View.VISIBLE
                    }
                    binding.segmentView.visibility = if (fragment.showSegment) View.VISIBLE else View.GONE
                    binding.titleView.setText(StringIds.reference_examples)
                    binding.roomView.visibility = View.GONE
                } else if (binding.detailView.visibility == View.VISIBLE) {
                    binding.detailView.visibility = View.GONE
                    // Position 0 restores the interior or exterior list and position 1 the
                    // reference list; any other value only hides the detail view.
                    when (fragment.clickedPosition) {
                        0 -> {
                            binding.referenceList.visibility = View.GONE
                            if (!fragment.exterior) {
                                binding.interiorList.visibility = View.VISIBLE
                            } else {
                                binding.exteriorList.visibility = View.VISIBLE
                            }
                            binding.segmentView.visibility = if (fragment.showSegment) View.VISIBLE else View.GONE
                            binding.roomView.visibility = View.GONE
                        }
                        1 -> {
                            binding.referenceList.visibility = View.VISIBLE
                            binding.interiorList.visibility = View.GONE
                            binding.exteriorList.visibility = View.GONE
                            binding.segmentView.visibility = View.GONE
                        }
                    }
                }
            }
            5 -> {
                p1 as Int
                // Only the value 1 selects exterior, so 0 or any other number shows the interior
                // list.
                fragment.exterior = p1 == 1
                if (fragment.exterior) {
                    c.j("style_transfer_more_exterior_click")
                    fragment.showExteriorList()
                } else {
                    c.j("style_transfer_more_interior_click")
                    fragment.showInteriorList()
                }
            }
            6 -> {
                p1 as ExplorationSubBean
                c.j("style_transfer_more_list_select")
                fragment.showDetail(p1, 0)
            }
            7 -> {
                p1 as ExplorationBean
                val binding = fragment.binding
                binding.titleView.setText(p1.roomName)
                // Switches to the reference list for the picked room and hides both category lists
                // and the segment view before its messages load.
                binding.referenceList.visibility = View.VISIBLE
                binding.interiorList.visibility = View.GONE
                binding.exteriorList.visibility = View.GONE
                binding.segmentView.visibility = View.GONE
                binding.roomView.visibility = View.VISIBLE
                fragment.styleViewModel.loadRoomMessages(
                    p1.roomId,
                    RoomSelectCallback(fragment, 2)
                )
            }
            8 -> {
                p1 as ExplorationSubBean
                c.j("style_transfer_more_list_select")
                fragment.showDetail(p1, 0)
            }
            9 -> {
                p1 as ExplorationBean
                val binding = fragment.binding
                binding.titleView.setText(p1.roomName)
                binding.referenceList.visibility = View.VISIBLE
                binding.interiorList.visibility = View.GONE
                binding.exteriorList.visibility = View.GONE
                binding.segmentView.visibility = View.GONE
                binding.roomView.visibility = View.VISIBLE
                fragment.styleViewModel.loadRoomMessages(
                    p1.roomId,
                    RoomSelectCallback(fragment, 2)
                )
            }
            10 -> {
                p1 as ExplorationSubBean
                c.j("style_transfer_more_list_select")
                // Same as types 6 and 8 except that 1 is passed to showDetail instead of 0.
                fragment.showDetail(p1, 1)
            }
            else -> fragment.fetchReferences()
        }
        return Unit
    }
}
