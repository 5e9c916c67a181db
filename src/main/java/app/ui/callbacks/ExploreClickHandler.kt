/*
 * A single callback class serving ExploreActivity, with type picking the action. Types 0 and the
 * else branch render an ExplorationCacheBean, and 1 retries the first fetch when online. Types 2
 * and 3 log an analytics event keyed by the room id and then open the try screen or the detail
 * screen. Type 1 hands the view model a new handler of type 4, so the fetch result returns through
 * the else branch, which also clears the server-reference flag.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity
import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.activity.ExploreActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ListBinding
import app.util.BundleUtils
import app.threading.AnalyticsHolder
import com.tencent.mmkv.MMKV

class ExploreClickHandler(
    val activity: ExploreActivity,
    val type: Int
) : (Any?) -> Unit {

    /**
     * The input is cast without checks, so each type must receive its matching bean or a
     * ClassCastException is thrown.
     */
    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                val cache = input as ExplorationCacheBean

                // 数据回填
                if (!activity.isDestroyed) {
                    activity.showExplorations(cache)
                }
            }
            1 -> {

                // When offline nothing happens, and the hint view stays visible.
                if (BundleUtils.isNetworkAvailable(activity)) {
                    with(activity) {
                        with(binding as ListBinding) {
                            viewHint.visibility = View.GONE
                            loading.visibility = View.VISIBLE
                        }
                        // Type 4 has no branch of its own and falls into else when the fetch
                        // delivers its cache.
                        viewModel.fetchForTheFirstTimeProcess(ExploreClickHandler(activity, 4))
                    }
                }
            }

            2 -> {
                val exploreSubBean: ExplorationSubBean =
                    input as ExplorationSubBean

                val bundle = Bundle()
                bundle.putString("type", exploreSubBean.roomId)
                AnalyticsHolder.getAnalytics().logEvent("explore_page_idea_select", bundle)
                ExplorationTryActivity.open(
                    activity,
                    exploreSubBean.isExterior,
                    exploreSubBean.roomId,
                    exploreSubBean.roomName,
                    exploreSubBean.url,
                    exploreSubBean.wah,
                    exploreSubBean.referId
                )
            }
            3 -> {
                val exploreBean: ExplorationBean = input as ExplorationBean

                val bundle = Bundle()
                bundle.putString("type", exploreBean.roomId)
                AnalyticsHolder.getAnalytics().logEvent("explore_page_seeall_click", bundle)

                activity.startActivity(
                    Intent(activity, ExplorationDetailActivity::class.java)
                        .putExtra("room_id", exploreBean.roomId)
                        .putExtra("room_name", exploreBean.roomName)
                )


            }
            else -> {

                // This branch handles type 4 and any other value not listed above.
                val cache = input as ExplorationCacheBean

                // 数据回填
                if (!activity.isDestroyed) {
                    activity.showExplorations(cache)

                    // 拉取成功后不再需要从服务器获取参考数据
                    if (MMKV.defaultMMKV().decodeBool(
                            "pref_need_fetch_reference_from_server",
                            true
                        )
                    ) {
                        MMKV.defaultMMKV().encode(
                            "pref_need_fetch_reference_from_server",
                            false
                        )
                    }
                }
            }
        }
    }
}
