/*
 * Routes callbacks from the exploration detail screen by kind. Kind 0 treats the value as a tapped
 * sub-item: it logs a selection event and opens the try screen for that item. Every other kind
 * treats the value as a list and fills the detail view with it.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity
import android.os.Bundle
import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import app.binding.DetailBinding
import app.threading.AnalyticsHolder

/**
 * 探索功能处理器 - 处理探索详情页的各种回调
 */
class ExplorationHandler(
    @JvmField val activity: ExplorationDetailActivity,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // 点击探索子项
                val item = value as ExplorationSubBean
                // The event bundle carries the item's roomId under "type", so the logged value
                // matches the room passed to the try screen below.
                Bundle().apply {
                    putString("type", item.roomId)
                }.also {
                    AnalyticsHolder.getAnalytics().logEvent(
                        "explore_seeall_page2_idea_select",
                        it
                    )
                }
                ExplorationTryActivity.open(
                    activity,
                    isExterior(item),
                    item.roomId,
                    item.roomName,
                    item.url,
                    item.wah,
                    item.referId
                )
                return Unit
            }
            else -> {
                // 加载探索数据
                val data = value as List<*>?
                if (data == null || data.isEmpty()) {
                    // A null or empty list leaves the view's current items in place instead of
                    // clearing them.
                    return Unit
                }
                (activity.binding as DetailBinding).explorationDetailView.setData(data as List<ExplorationSubBean>)
                return Unit
            }
        }
    }
}
