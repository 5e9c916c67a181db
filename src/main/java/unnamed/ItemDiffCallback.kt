/*
 * Compares list items for RecyclerView's DiffUtil, with the item class and the identity key picked
 * by the integer function given at construction. areItemsTheSame decides whether two entries are
 * the same item, mostly by an id, url, type or toolType field. Only for pairs it accepts does
 * DiffUtil call areContentsTheSame, which uses each class's equals. Both methods cast both
 * arguments to the class for the chosen code, so a list holding another type throws
 * ClassCastException. Codes outside 0..18 compare items as String.
 */
package unnamed

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.MundoBean
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.SearchProductBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import androidx.recyclerview.widget.DiffUtil
import com.luck.picture.lib.entity.LocalMedia
import app.ui.adapter.CatalogItem

class ItemDiffCallback<T : Any>(
    val function: Int
) : DiffUtil.ItemCallback<T>() {

    /**
     * If a class does not override equals, this falls back to reference identity, and an equal but
     * separate copy is reported as changed.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (function) {
            0 -> oldItem as SearchProductBean == newItem as SearchProductBean
            1 -> oldItem as ResultFeatureItem == newItem as ResultFeatureItem
            2 -> oldItem as HueBean == newItem as HueBean
            // Codes 2 and 3 behave identically, as do 4 and 5, 6 and 8, and 11 and 12.
            3 -> oldItem as HueBean == newItem as HueBean
            4 -> oldItem as ExplorationSubBean == newItem as ExplorationSubBean
            5 -> oldItem as ExplorationSubBean == newItem as ExplorationSubBean
            6 -> oldItem as ExplorationBean == newItem as ExplorationBean
            7 -> oldItem as CatalogItem == newItem as CatalogItem
            8 -> oldItem as ExplorationBean == newItem as ExplorationBean
            9 -> oldItem as LocalMedia == newItem as LocalMedia
            10 -> oldItem as HistoryItem == newItem as HistoryItem
            11 -> oldItem as MundoBean == newItem as MundoBean
            12 -> oldItem as MundoBean == newItem as MundoBean
            13 -> oldItem as OperationBean == newItem as OperationBean
            14 -> oldItem as RoomBean == newItem as RoomBean
            15 -> oldItem as StyleReferenceExample == newItem as StyleReferenceExample
            16 -> oldItem as StyleBean == newItem as StyleBean
            17 -> oldItem as AssistantBean == newItem as AssistantBean
            18 -> oldItem as PromptItem == newItem as PromptItem
            else -> (oldItem as String) == (newItem as String)
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (function) {
            0 -> (oldItem as SearchProductBean).id == (newItem as SearchProductBean).id
            // ResultFeatureItem entries are matched by type, so two entries of the same type in
            // one list look like the same item to DiffUtil.
            1 -> (oldItem as ResultFeatureItem).type == (newItem as ResultFeatureItem).type
            2 -> (oldItem as HueBean).hueId == (newItem as HueBean).hueId
            3 -> (oldItem as HueBean).hueId == (newItem as HueBean).hueId
            4 -> (oldItem as ExplorationSubBean).url == (newItem as ExplorationSubBean).url
            5 -> (oldItem as ExplorationSubBean).url == (newItem as ExplorationSubBean).url
            6 -> (oldItem as ExplorationBean).roomId == (newItem as ExplorationBean).roomId
            // Codes 7 and 8 use whole-object equality as identity, so any content change shows up
            // as a removal plus an insertion rather than an in-place update.
            7 -> (oldItem as CatalogItem) == (newItem as CatalogItem)
            8 -> (oldItem as ExplorationBean) == (newItem as ExplorationBean)
            9 -> (oldItem as LocalMedia).id == (newItem as LocalMedia).id
            10 -> (oldItem as HistoryItem).id == (newItem as HistoryItem).id
            // MundoBean entries are keyed by toolType, so two entries sharing a toolType in one
            // list look like one item to DiffUtil.
            11 -> (oldItem as MundoBean).toolType == (newItem as MundoBean).toolType
            12 -> (oldItem as MundoBean).toolType == (newItem as MundoBean).toolType
            // OperationBean identity includes isClickable, so toggling it counts as a different
            // item rather than a changed one. areContentsTheSame is then not consulted for that
            // pair.
            13 -> (oldItem as OperationBean).type == (newItem as OperationBean).type &&
                    (oldItem as OperationBean).isClickable == (newItem as OperationBean).isClickable
            14 -> (oldItem as RoomBean).roomId == (newItem as RoomBean).roomId
            15 -> (oldItem as StyleReferenceExample).url == (newItem as StyleReferenceExample).url
            16 -> (oldItem as StyleBean).styleId == (newItem as StyleBean).styleId
            17 -> (oldItem as AssistantBean).id == (newItem as AssistantBean).id
            18 -> (oldItem as PromptItem).id == (newItem as PromptItem).id
            else -> (oldItem as String) == (newItem as String)
        }
    }
}
