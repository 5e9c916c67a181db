package app.ui.callbacks

import adapters.DesignType
import adapters.DesignTypeAdapter
import adapters.DesignTypeItem
import app.ui.adapter.ExplorationAdapter
import adapters.ExplorationGridAdapter
import adapters.ExplorationSubAdapter
import adapters.HueAdapter
import adapters.MundoViewHolder
import app.ui.adapter.OperationAdapter
import adapters.SelectColorAdapter
import adapters.SelectColorViewHolder
import app.ui.adapter.LanguageAdapter
import app.ui.adapter.LanguageOption
import ads.InterstitialAds
import ai.interior.design.home.renovation.app.constants.HAS_INTER_AD_ROUTE
import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.HomeCacheBean
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.MundoBean
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.HintLayout
import app.threading.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import billing.BillingCallback
import app.assistant.AssistantAdapter
import chatlist.ChatMessage
import chatlist.ChatMessageAdapter
import chatlist.ChatMessageViewHolder
import chatlist.LinkItem
import chatlist.LinkListFragment
import chatlist.MessageOptionsDialog
import app.assistant.MessageType
import app.assistant.PromptAdapter
import chatlist.TextActionDialog
import com.luck.picture.lib.entity.LocalMedia
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import common.ChatListeners
import common.PurchaseRequest
import common.RetryDialog
import dao.HomeCacheDaoImpl
import app.binding.ChatAnswerBinding
import databinding.TextRecognizeBinding
import handlers.TextActionHandler
import helper.RateUsHelper
import java.io.IOException
import kotlin.jvm.internal.Ref
import listitems.ClickableItemAdapter
import network.NetworkUtils
import okhttp3.internal.cache.DiskLruCache
import premium.PremiumGate
import rating.RateUsDialog
import resources.R
import sheet.ExplorationPromptSheet
import sheet.ListBottomSheet
import sqlite.Connection
import app.ui4.ViewUtils
import app.ui.binding.SelectColorView

/** Runs one of several click and result callbacks, chosen by [kind]. */
class ClickDispatcher(
    val kind: Int,
    val payload: Any?,
    val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * Fixes kind 1, so the invoking argument must be the Boolean consume result.
     */
    constructor(activity: AgentConsumableActivity, request: PurchaseRequest) : this(1, request, activity)

    /**
     * Each branch casts payload, target and arg to the types that kind expects, so a mismatched
     * combination throws ClassCastException at click time. Any kind above 28 falls through to the
     * prompt-sheet branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The bundle is read through the ref when the click happens, so fields set after
                // construction are logged.
                val purchaseCancelFields = payload as Ref.ObjectRef<Bundle?>
                val resultActivity = target as AgentConsumableActivity
                AnalyticsHolder.getAnalytics().logEvent("chat_buy_page_close", purchaseCancelFields.element)
                resultActivity.finish()
            }

            1 -> {
                val resultActivity = target as AgentConsumableActivity
                val product = payload as PurchaseRequest
                val consumed = arg as Boolean
                // The loading view is hidden for both outcomes before the result is handled.
                resultActivity.binding.loadingView.visibility = View.GONE
                if (consumed) {
                    // Echoes the incoming requestId so the caller can match this result to its
                    // request.
                    resultActivity.setResult(Activity.RESULT_OK, Intent().putExtra("requestId", resultActivity.intent.getStringExtra("requestId")))
                    resultActivity.finish()
                } else {
                    // The retry callback reuses the same product request.
                    val retryCallback = BillingCallback(5, resultActivity, product)
                    // Avoids showing a dialog on an activity that is already going away.
                    if (!resultActivity.isFinishing && !resultActivity.isDestroyed) {
                        RetryDialog(
                            resultActivity,
                            ActionCallback(retryCallback, 1),
                        ).show()
                    }
                }
            }

            2 -> {
                val context = payload as ContextWorkerHolder
                val dialog = target as RateUsDialog
                // The flag is cleared first, so the result rate prompt is not offered again once
                // the user chooses to rate.
                MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", false)
                com.facebook.appevents.c.j("result_save_ratepop_help_ck")
                RateUsHelper.openRateUs(context, "rateUs")
                dialog.dismiss()
            }

            3 -> {
                val purchaseCancelFields = payload as Ref.ObjectRef<Bundle?>
                val resultActivity = target as BillingActivity
                AnalyticsHolder.getAnalytics().logEvent("sub_page_close", purchaseCancelFields.element)
                // Sources outside HAS_INTER_AD_ROUTE get no interstitial and the page just closes.
                if (HAS_INTER_AD_ROUTE.contains(resultActivity.source)) {
                    val routeScene = resultActivity.source
                    var skip = false
                    // Only the first-open source checks the stored type. An absent value counts as
                    // empty, so the ad still shows.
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
                        return
                    }
                    // The event name passed with the ad depends on the source: first open, regular
                    // open, or any other route.
                    val eventName = if (resultActivity.source == "FirstopenApp") {
                        "AID_MDM_I_NewuserOpen"
                    } else if (resultActivity.source == "OpenApp") {
                        "AID_MDM_I_OpenApp"
                    } else {
                        "AID_MDM_I_SubCloseother"
                    }
                    InterstitialAds.show(resultActivity, eventName)
                }
                // Reached whether or not an ad was shown, so the page always closes.
                resultActivity.finish()
            }

            4 -> {
                val purchaseCancelFields = payload as Bundle?
                val resultActivity = target as PromotionActivity
                AnalyticsHolder.getAnalytics().logEvent("yearly_50per_limit_close_click", purchaseCancelFields)
                resultActivity.finish()
            }

            5 -> {
                val resultActivity = payload as ResultActivity
                val colorValue = target as String
                com.facebook.appevents.c.j("selectcolor_click")
                val selectColorPopup = resultActivity.selectColorView
                // The popup is created once, added to the root view and kept on the activity.
                // Later clicks only update its color and slide it in again.
                if (selectColorPopup != null) {
                    selectColorPopup.setColorValue(colorValue)
                    selectColorPopup.visibility = View.VISIBLE
                    ViewUtils.slideInView(selectColorPopup.binding.panel)
                } else {
                    val newPopup = SelectColorView(resultActivity)
                    newPopup.setColorValue(colorValue)
                    newPopup.setRegenerateClickBlock(ResultActivityCallback(resultActivity, 3))
                    newPopup.setOnCloseBlock(ResultActivityAction(resultActivity, 1))
                    ViewUtils.addMatchParentView(resultActivity.binding.root, newPopup)
                    newPopup.visibility = View.VISIBLE
                    ViewUtils.slideInView(newPopup.binding.panel)
                    resultActivity.selectColorView = newPopup
                }
            }

            6 -> {
                val historyHolder = payload as HomeCacheDaoImpl
                val type = target as HomeCacheBean
                val dataDetailCac = arg as Connection
                historyHolder.insertAdapter.insert(dataDetailCac, type)
            }

            7 -> {
                val adapter = payload as HueAdapter
                val hueValue = target as HueBean
                // A null handler means the click is ignored.
                adapter.onHueClick?.invoke(hueValue)
            }

            8 -> {
                val adapter = payload as ExplorationSubAdapter
                val item = target as ExplorationSubBean
                val li = adapter.onItemClick
                if (li != null) {
                    li.invoke(item)
                }
            }

            9 -> {
                val adapter = payload as ExplorationGridAdapter
                val item = target as ExplorationSubBean
                val li = adapter.onItemClick
                if (li != null) {
                    li.invoke(item)
                }
            }

            10 -> {
                val adapter = payload as DesignTypeAdapter
                val item = target as DesignTypeItem
                // Reports true only for exterior design. Every other type reports false.
                adapter.onTypeClick.invoke(item.type == DesignType.EXTERIOR_DESIGN)
            }

            11 -> {
                val adapter = payload as ExplorationAdapter
                val item = target as ExplorationBean
                adapter.onRoomClick.invoke(item.getRoomId(), item.getRoomName())
            }

            12 -> {
                val holder = payload as ClickableItemAdapter
                val item = target as LocalMedia
                val li = holder.onItemClick as ((LocalMedia) -> Unit)?
                if (li != null) {
                    li.invoke(item)
                }
            }

            13 -> {
                val holder = payload as MundoViewHolder
                val item = target as MundoBean
                // The tag is cleared in the view and in the model, so rebinding the row does not
                // bring it back.
                holder.binding.newTag.visibility = View.GONE
                item.setShouldShowNewTag(false)
                holder.adapter.onToolClick.invoke(item.getToolType())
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
                // Clicks are ignored while the adapter is disabled.
                val moduleAvailable = adapter.enabled
                if (moduleAvailable) {
                    adapter.onOperationClick.invoke(item)
                }
            }

            16 -> {
                val holder = payload as SelectColorViewHolder
                val adapter = target as SelectColorAdapter
                // Returns -1 when the holder is no longer bound to a position, for example during
                // removal, and the click is dropped.
                val adapterPosition = holder.getBindingAdapterPosition()
                if (adapterPosition == -1) return
                val dataList = adapter.items
                val oldCheckedPosition = adapter.selectedPosition
                var newCheckedPosition = adapterPosition
                // Tapping the already checked row clears the selection and stores -1 as the
                // checked position.
                if (oldCheckedPosition == adapterPosition) {
                    adapter.updateSelection(null)
                    newCheckedPosition = -1
                } else if (dataList[adapterPosition].getType() == ColorItemType.COLOR_VALUE) {
                    adapter.updateSelection(dataList[adapterPosition])
                } else if (dataList.get(adapterPosition).getType() == ColorItemType.PALETTE_COLOR) {
                    adapter.updateSelection(dataList[adapterPosition])
                } else {
                    // Other item types still update the selection but keep the previous
                    // highlighted row. For example, with row 2 checked and a tap on row 5 of
                    // another type, selectedPosition stays 2 and rows 2 and 5 are redrawn.
                    adapter.updateSelection(dataList[adapterPosition])
                    newCheckedPosition = oldCheckedPosition
                }
                adapter.selectedPosition = newCheckedPosition
                // The range checks skip -1 and positions past the current list size.
                if (oldCheckedPosition >= 0 && oldCheckedPosition < dataList.size) {
                    adapter.notifyItemChanged(oldCheckedPosition)
                }
                if (adapterPosition in dataList.indices) {
                    adapter.notifyItemChanged(adapterPosition)
                }
            }

            17 -> {
                val holder = payload as ClickableItemAdapter
                val item = target as StyleReferenceExample
                val li = holder.onItemClick as ((StyleReferenceExample) -> Unit)?
                if (li != null) {
                    li.invoke(item)
                }
            }

            18 -> {
                val dataDetailUI = payload as ChatAnswerBinding
                val adapter = target as ChatMessageAdapter
                val context = adapter.context
                val aiReplyBean = arg as ChatMessage
                // With the more icon hidden, no options dialog opens. The tap only selects the
                // message, and only inside AssistantsHistoryActivity for selectable messages.
                if (dataDetailUI.iconMore.visibility != View.VISIBLE) {
                    if (context is AssistantsHistoryActivity) {
                        if (aiReplyBean.isSelectable) {
                            adapter.listener?.onItemClick(aiReplyBean)
                        }
                    }
                    return
                }
                val isLastAiAnswer =
                    aiReplyBean === adapter.messages.findLast { it.type == MessageType.TYPE_ANSWER && !it.isLoading }
                // A null extra or empty selected text hides the select option.
                val isShowSelect = aiReplyBean.extra?.selectedText?.isNotEmpty() == true
                val isReported = aiReplyBean.isReported
                val fragment = MessageOptionsDialog()
                fragment.arguments = Bundle().apply {
                    putBoolean("key_is_from_answer", true)
                    putBoolean("key_is_show_regenerate", isLastAiAnswer)
                    putBoolean("key_is_show_select", isShowSelect)
                    putBoolean("key_is_show_reask", false)
                    putBoolean("key_is_reported", isReported)
                }
                fragment.onActionClick = ChatItemCallback(18, adapter, aiReplyBean)
                // The dialog is shown, and the event logged, only when the adapter context is an
                // AppCompatActivity.
                val hostActivity = if (context is AppCompatActivity) context else null
                val fm = hostActivity?.supportFragmentManager
                if (fm != null) {
                    com.facebook.appevents.c.j("reply_more_options_pop_show")
                    fragment.show(fm, null)
                }
            }

            19 -> {
                val adapter = payload as AssistantAdapter
                val li = target as AssistantBean
                adapter.onAssistantClick.invoke(li.getId())
            }

            20 -> {
                val adapter = payload as PromptAdapter
                val item = target as PromptItem
                adapter.onPromptClick.invoke(item)
            }

            21 -> {
                val holder = payload as ChatMessageViewHolder
                val item = target as ChatMessage
                val li = holder.listener
                if (li != null) {
                    ChatListeners.dispatch(li, item, 2)
                }
            }

            22 -> {
                val holder = payload as ClickableItemAdapter
                val item = target as String
                (holder.onItemClick as (String) -> Unit).invoke(item)
            }

            23 -> {
                val activity = payload as TextRecognizeActivity
                val item = target as TextRecognizeBinding
                val dialog = TextActionDialog()
                dialog.onActionSelected = TextActionHandler(item, dialog, activity, 8)
                dialog.show(activity.getSupportFragmentManager(), "")
            }

            24 -> {
                val recyclerView = payload as RecyclerView
                val fragment = target as LinkListFragment
                val item = arg as LinkItem
                // The intent is built from the list's context and carries the link as the "url"
                // extra.
                safedkStartActivity(fragment, Intent(recyclerView.context, WebViewActivity::class.java).apply {
                    putExtra("url", item.url)
                })
            }

            25 -> {
                DiskLruCache.Editor.m011(payload as DiskLruCache, target as DiskLruCache.Editor, arg as IOException)
            }

            26 -> {
                val context = payload as Context
                val toolbarLayout = target as EditPageToolbarLayout
                com.facebook.appevents.c.j("main_number_pro_click")
                PremiumGate.open(context, ActionCallback(toolbarLayout, 20))
            }

            27 -> {
                val context = payload as Context
                val layout = target as HintLayout
                val binding = layout.binding
                // Retry runs only when a connection is present. Otherwise the error layout stays
                // visible.
                if (NetworkUtils.isConnected(context)) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.GONE
                    layout.tryAgainClickBlock?.invoke()
                }
            }

            28 -> {
                val scroller = payload as com.google.android.material.datepicker.m_2
                val sheet = target as ListBottomSheet
                (arg as Int?)?.let { position ->
                    scroller.setTargetPosition(position)
                    // Throws if the sheet's binding has already been released.
                    sheet.binding!!.recyclerView.layoutManager?.startSmoothScroll(scroller)
                }
            }

            else -> {
                val fragment = payload as ExplorationPromptSheet
                val item = target as ExplorationSubBean
                val prompt = arg as String?
                if (prompt != null) {
                    // The prompt is handed over before the sheet is dismissed.
                    fragment.onPromptReady?.invoke(item, prompt)
                    fragment.dismiss()
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.failed), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    companion object {
        /** Logs the call, then starts the activity from the fragment when an intent is given. */
        @JvmStatic
        fun safedkStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/a0;->startActivity(Landroid/content/Intent;)V")
            // The call is logged even when no intent is given.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
