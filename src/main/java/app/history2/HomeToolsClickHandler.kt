/*
 * Acts as one callback object for HomeFragment, branching on actionId. Code 0 reloads home data
 * when the network is available. Code 1 applies loaded data: it stores feature flags in MMKV and
 * fills both lists. Code 2 moves the category highlight and scrolls the second list. Code 3 opens
 * the screen for a tool type. Any other code moves the highlight and publishes the category to the
 * view model. The value argument is cast to the type each branch expects, so a wrong type throws
 * ClassCastException.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.HomeDataResources
import ai.interior.design.home.renovation.app.ui.activity.CleanupActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureRemovalActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchActivity
import ai.interior.design.home.renovation.app.ui.activity.HouseDesignActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.activity.ReskinActivity
import ai.interior.design.home.renovation.app.ui.activity.RoomDeclutterActivity
import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.content.Intent
import android.view.View
import app.ui.callbacks.DesignCategory
import app.ui.callbacks.DesignItemType
import app.util.BundleUtils
import com.tencent.mmkv.MMKV

class HomeToolsClickHandler(
    val owner: HomeFragment,
    val actionId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (actionId) {
            // The View cast is a check only; a non-View value throws before the network check
            // runs.
            0 -> {
                value as View
                if (BundleUtils.isNetworkAvailable(owner.requireContext())) {
                    owner.loadHomeData()
                }
            }
            // Null data and an empty tools list both lead to the empty state.
            1 -> {
                val data = value as HomeDataResources?
                if (data != null) {
                    if (data.tools.isEmpty()) {
                        owner.showEmptyState()
                    } else {
                        // Each flag is true only when a tool of that type exists and its
                        // config.available is 1. With no tool of type 31, furnitureToolBean is
                        // null, so null == 1 is false and false is stored.
                        val furnitureToolBean = data.tools.firstOrNull {
                            it.toolType == 31
                        }
                        MMKV.defaultMMKV().encode("pref_func_furniture_is_available", furnitureToolBean?.config?.available == 1)
                        val replaceTool = data.tools.firstOrNull {
                            it.toolType == 28
                        }
                        MMKV.defaultMMKV().encode("pref_func_replace_is_available", replaceTool?.config?.available == 1)
                        val wallTool = data.tools.firstOrNull {
                            it.toolType == 29
                        }
                        MMKV.defaultMMKV().encode("pref_func_wall_is_available", wallTool?.config?.available == 1)
                        val floorTool = data.tools.firstOrNull {
                            it.toolType == 32
                        }
                        MMKV.defaultMMKV().encode("pref_func_floor_is_available", floorTool?.config?.available == 1)

                        // Keeps only enabled tools in ascending sort order. The sort is stable, so
                        // tools with equal sort values keep their server order.
                        val availableTabs = data.tools
                            .filter { it.config.available == 1 }
                            .sortedBy { it.sort }

                        // If tools exist but none is enabled, the branch returns here, before the
                        // progress views are hidden.
                        if (availableTabs.isEmpty()) {
                            owner.showEmptyState()  // ✅ 显示空页面
                            return
                        }

                        // Both adapters receive the same filtered list, so the category list and
                        // the content list stay index-aligned.
                        val binding = owner.binding
                        binding.progress.visibility = View.GONE
                        binding.mm.visibility = View.GONE

                        binding.secondList.visibility = View.VISIBLE
                        owner.categoryAdapter?.submitList(availableTabs)

                        binding.firstList.visibility = View.VISIBLE
                        owner.adapter?.submitList(availableTabs)
                    }
                } else {
                    owner.showEmptyState()
                }
            }
            // The old row is notified before selectedPosition changes and the new row after, both
            // with the selection payload, so only those two rows rebind. For example, moving from
            // 2 to 5 redraws row 2 unselected and then row 5 selected. A null index is ignored.
            2 -> {
                val index = value as Int?
                if (index != null) {
                    val categoryAdapterVar = owner.categoryAdapter
                    if (categoryAdapterVar != null) {
                        val newPosition = index.toInt()
                        val previousPosition = categoryAdapterVar.selectedPosition
                        val payload = categoryAdapterVar.selectionPayload
                        categoryAdapterVar.notifyItemChanged(previousPosition, payload)
                        categoryAdapterVar.selectedPosition = newPosition
                        categoryAdapterVar.notifyItemChanged(newPosition, payload)
                    }
                    owner.binding.secondList.scrollToPosition(index.toInt())
                }
            }
            // Types share the toolType codes used for the flags above; a type with no matching
            // branch does nothing.
            3 -> {
                val type = value as Int
                if (type == 26) {
                    com.facebook.appevents.c.j("home_interior_click")
                    HouseDesignActivity.start(owner.getContext(), DesignCategory.INTERIOR)
                } else if (type == 29) {
                    com.facebook.appevents.c.j("home_wall_click")
                    SingleItemDesignActivity.start(owner.getContext(), DesignItemType.WALL)
                } else if (type == 32) {
                    com.facebook.appevents.c.j("home_floor_click")
                    SingleItemDesignActivity.start(owner.getContext(), DesignItemType.FLOOR)
                } else if (type == 27) {
                    com.facebook.appevents.c.j("home_exterior_click")
                    HouseDesignActivity.start(owner.getContext(), DesignCategory.EXTERIOR)
                } else if (type == 28) {
                    com.facebook.appevents.c.j("home_replace_click")
                    ReplaceActivity.start(owner.getContext(), null, null)
                } else if (type == -1) {
                    com.facebook.appevents.c.j("home_reskin_click")
                    ReskinActivity.start(owner.getContext())
                } else if (type == 33) {
                    com.facebook.appevents.c.j("home_cleanup_click")
                    CleanupActivity.start(owner.getContext())
                } else if (type == 30) {
                    com.facebook.appevents.c.j("home_style_transfer_click")
                    StyleTransferActivity.start(owner.getContext(), null, false, null, null, 0)
                } else if (type == 31) {
                    com.facebook.appevents.c.j("home_furniture_search_click")
                    FurnitureSearchActivity.start(owner.getContext())
                } else if (type == 34) {
                    com.facebook.appevents.c.j("home_garden_click")
                    HouseDesignActivity.start(owner.getContext(), DesignCategory.GARDEN)
                } else if (type == 38) {
                    com.facebook.appevents.c.j("home_furniture_removal_click")
                    // These two open through an explicit Intent on the owner rather than through a
                    // start helper.
                    owner.startActivity(Intent(owner.requireContext(), FurnitureRemovalActivity::class.java))
                } else if (type == 39) {
                    com.facebook.appevents.c.j("home_room_declutter_click")
                    owner.startActivity(Intent(owner.requireContext(), RoomDeclutterActivity::class.java))
                }
            }
            else -> {
                val index = value as Int
                val categoryAdapterVar = owner.categoryAdapter
                if (categoryAdapterVar != null) {
                    val newPosition = index.toInt()
                    val previousPosition = categoryAdapterVar.selectedPosition
                    val payload = categoryAdapterVar.selectionPayload
                    categoryAdapterVar.notifyItemChanged(previousPosition, payload)
                    categoryAdapterVar.selectedPosition = newPosition
                    categoryAdapterVar.notifyItemChanged(newPosition, payload)
                }
                owner.viewModel.selectedCategory.value = index
            }
        }
    }

}
