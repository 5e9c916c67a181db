/*
 * Runs one of several click and result callbacks, picked by the integer kind fixed at
 * construction, and casts payload and target to the pair of objects that branch expects. A
 * dispatcher built with the wrong pair for its kind throws ClassCastException when invoked. The
 * branches log analytics and close the purchase, subscription and promotion screens, handle a
 * consumable purchase result, and handle the rate-us dialog. They also forward adapter item
 * clicks, keep single selection in language and color lists, and retry loading in a hint layout.
 * Kinds not listed in the when do nothing.
 */
package app.ui.callbacks

import app.ui.adapter.ExplorationDetailAdapter
import app.ui.adapter.ExplorationAdapter
import app.ui.adapter.ColorRoomAdapter
import app.history2.HomeActionListener
import app.ui.adapter.OperationAdapter
import app.ui.adapter.ColorAdapter
import app.ui.adapter.ColorViewHolder
import app.ui.adapter.LanguageAdapter
import app.ui.adapter.LanguageOption
import ads.loader.AdLoader
import ai.interior.design.home.renovation.app.constants.HAS_INTER_AD_ROUTE
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.customview.HintLayout
import app.threading.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import app.actions.PurchaseBean
import app.actions.RetryReportDialog
import app.ui3.AppUtils
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import app.util.BundleUtils

/** Runs one of several click and result callbacks, chosen by [kind]. */
class ClickDispatcher(
    val kind: Int,
    val payload: Any?,
    val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * Builds the kind 1 purchase-result callback, with the request as payload and the activity as
     * target, the order branch 1 casts them in.
     */
    constructor(activity: AgentConsumableActivity, request: PurchaseBean) : this(1, request, activity)

    /**
     * Only kind 1 reads arg, casting it to Boolean; every other branch ignores it, so callers may
     * pass anything there.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The bundle is read through the ObjectRef when the click happens, so fields
                // assigned to the ref after this callback was built are still logged.
                val purchaseCancelFields = payload as Ref.ObjectRef<Bundle?>
                val resultActivity = target as AgentConsumableActivity
                AnalyticsHolder.getAnalytics().logEvent("chat_buy_page_close", purchaseCancelFields.element)
                resultActivity.finish()
            }

            // The loading overlay is hidden before either outcome, so it never stays over the
            // retry dialog or a finishing screen.
            1 -> {
                val resultActivity = target as AgentConsumableActivity
                val product = payload as PurchaseBean
                val consumed = arg as Boolean
                resultActivity.binding.loadingLayout.visibility = View.GONE
                if (consumed) {
                    // The requestId the activity was started with is passed back to the caller
                    // together with RESULT_OK.
                    resultActivity.setResult(Activity.RESULT_OK, Intent().putExtra("requestId", resultActivity.intent.getStringExtra("requestId")))
                    resultActivity.finish()
                } else {
                    // The retry lambda restarts the purchase job for the same product and is
                    // handed to the dialog wrapped in an ActionDispatcher of kind 1.
                    val retryCallback = { resultActivity.restartPurchaseJob(product) }
                    // The dialog is shown only while the activity is alive, so no window is
                    // attached to an activity that is finishing or already destroyed.
                    if (!resultActivity.isFinishing && !resultActivity.isDestroyed) {
                        RetryReportDialog(
                            resultActivity,
                            ActionDispatcher(retryCallback, 1),
                        ).show()
                    }
                }
            }

            2 -> {
                val context = payload as Context
                val dialog = target as AlertDialog
                // Writes false to the persisted rate-us flag in the default MMKV instance, so
                // later reads of that key see false.
                MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", false)
                com.facebook.appevents.c.j("result_save_ratepop_help_ck")
                AppUtils.openAppStorePage(context, "rateUs")
                // The dialog is dismissed only after the store page call returns.
                dialog.dismiss()
            }

            3 -> {
                val purchaseCancelFields = payload as Ref.ObjectRef<Bundle?>
                val resultActivity = target as BillingActivity
                AnalyticsHolder.getAnalytics().logEvent("sub_page_close", purchaseCancelFields.element)
                // Only routes contained in HAS_INTER_AD_ROUTE can lead to an ad; for any other
                // route the screen just finishes below.
                if (HAS_INTER_AD_ROUTE.contains(resultActivity.intentSubscribeRoute)) {
                    val routeScene = resultActivity.intentSubscribeRoute
                    var skip = false
                    // On the FirstopenApp route, a non-empty string stored under
                    // pref_adjust_ddl_type skips the ad; a missing value counts as empty. For
                    // example, a stored "x" has length 1, so skip becomes true.
                    if (routeScene == "FirstopenApp") {
                        val adjustValueAdjustDdlValue =
                            MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
                        val adjustType = adjustValueAdjustDdlValue ?: ""
                        if (adjustType.length > 0) {
                            skip = true
                        }
                    }
                    if (skip) {
                        resultActivity.finish()
                        // Returning here keeps the finish call after the ad block from running a
                        // second time.
                        return
                    }
                    // The two open routes get their own event names, and every other allowed route
                    // shares the subscription-close name.
                    val eventName = if (resultActivity.intentSubscribeRoute == "FirstopenApp") {
                        "AID_MDM_I_NewuserOpen"
                    } else if (resultActivity.intentSubscribeRoute == "OpenApp") {
                        "AID_MDM_I_OpenApp"
                    } else {
                        "AID_MDM_I_SubCloseother"
                    }
                    AdLoader.showAd(resultActivity, eventName)
                }
                resultActivity.finish()
            }

            4 -> {
                // Here the payload is a plain nullable Bundle rather than a ref, so the logged
                // fields are fixed when the callback is built.
                val purchaseCancelFields = payload as Bundle?
                val resultActivity = target as PromotionActivity
                AnalyticsHolder.getAnalytics().logEvent("yearly_50per_limit_close_click", purchaseCancelFields)
                resultActivity.finish()
            }

            // Kinds 7, 8 and 9 forward the tapped item to the adapter's click listener and do
            // nothing when that listener is null.
            7 -> {
                val adapter = payload as ColorRoomAdapter
                val hueValue = target as HueBean
                (adapter.listener as HomeActionListener?)?.invoke(hueValue)
            }

            8 -> {
                val adapter = payload as ExplorationAdapter
                val item = target as ExplorationSubBean
                val li = adapter.onItemClick
                if (li != null) {
                    li.invoke(item)
                }
            }

            9 -> {
                val adapter = payload as ExplorationDetailAdapter
                val item = target as ExplorationSubBean
                val li = adapter.onItemClick
                if (li != null) {
                    li.invoke(item)
                }
            }

            14 -> {
                val adapter = payload as LanguageAdapter
                val newStyle = target as LanguageOption
                val li = adapter.languages
                // Both indices are taken before selectedLanguage is replaced, so the old and the new
                // rows are both redrawn.
                val oldIndex = li.indexOf(adapter.selectedLanguage)
                val newIndex = li.indexOf(newStyle)
                adapter.selectedLanguage = newStyle
                // The listener learns of the new language before the two rows are redrawn.
                val listener = adapter.onLanguageSelected
                if (listener != null) {
                    listener.invoke(newStyle)
                }
                adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(newIndex)
            }

            15 -> {
                val adapter = payload as OperationAdapter
                val item = target as OperationBean
                // While selectionEnabled is false, taps on operation items are ignored.
                val moduleAvailable = adapter.selectionEnabled
                if (moduleAvailable) {
                    adapter.onItemClick.invoke(item)
                }
            }

            16 -> {
                val holder = payload as ColorViewHolder
                val adapter = target as ColorAdapter
                val adapterPosition = holder.getBindingAdapterPosition()
                // A position of -1 means the holder is no longer bound to an adapter position, so
                // the tap is dropped.
                if (adapterPosition == -1) return
                val dataList = adapter.colors
                val oldCheckedPosition = adapter.selectedIndex
                var newCheckedPosition = adapterPosition
                // Tapping the checked row again clears the selection. For example, with row 3
                // checked, a tap on row 3 passes null, sets selectedIndex to -1 and redraws row 3.
                if (oldCheckedPosition == adapterPosition) {
                    ColorAdapter.onColorSelected(adapter, null)
                    newCheckedPosition = -1
                } else if (dataList[adapterPosition].type == ColorItemType.COLOR_VALUE) {
                    ColorAdapter.onColorSelected(adapter, dataList[adapterPosition])
                } else if (dataList.get(adapterPosition).type == ColorItemType.PALETTE_COLOR) {
                    ColorAdapter.onColorSelected(adapter, dataList[adapterPosition])
                } else {
                    // Other item types still update the selection but keep the previous
                    // highlighted row. For example, with row 2 checked and a tap on row 5 of
                    // another type, selectedIndex stays 2 and rows 2 and 5 are redrawn.
                    ColorAdapter.onColorSelected(adapter, dataList[adapterPosition])
                    newCheckedPosition = oldCheckedPosition
                }
                adapter.selectedIndex = newCheckedPosition
                // The bounds check skips the redraw when nothing was checked, since selectedIndex
                // is then -1.
                if (oldCheckedPosition >= 0 && oldCheckedPosition < dataList.size) {
                    adapter.notifyItemChanged(oldCheckedPosition)
                }
                // The tapped row is redrawn only if its position still lies inside the current
                // color list.
                if (adapterPosition in dataList.indices) {
                    adapter.notifyItemChanged(adapterPosition)
                }
            }

            27 -> {
                val context = payload as Context
                val layout = target as HintLayout
                val binding = layout.binding
                // While offline, the tap does nothing and the error layout stays visible; online,
                // the progress bar replaces the error before the retry block runs.
                if (BundleUtils.isNetworkAvailable(context)) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.GONE
                    layout.tryAgainClickBlock?.invoke()
                }
            }
        }
    }

    companion object {
        /** Logs the call, then starts the activity from the fragment when an intent is given. */
        @JvmStatic
        fun safedkStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/a0;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even for a null intent; only the start itself is skipped.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
