/*
 * Handles the remaining ClickDispatcher kinds as one extension function. Each branch of the when
 * on kind casts the dispatcher's payload and target, and for some kinds the per-call arg, to the
 * types that kind expects. It then forwards the click to an adapter callback, opens a popup,
 * dialog or screen, or writes a record. Kind, payload and target are fixed when the dispatcher is
 * created, so a dispatcher built with other types throws ClassCastException at the first cast of
 * its branch. Kinds without a branch of their own, such as 7 or 27, fall through to the
 * exploration-prompt branch at the end.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.PromptItem
import app.assistant.AssistantAdapter
import app.assistant.PromptAdapter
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

// Kinds of ClickDispatcher that nothing in the program builds, or whose caller passes other types
// than the kind reads (18: AssistantMessageViewHolder passes itself, the kind reads a
// chatlist.ChatMessageAdapter the tree lacks); 19 and 20 are the assistant and prompt rows' clicks, which
// AssistantAdapter/PromptAdapter now write as their own lambdas; they need classes the tree lacks (chat list, design
// type, clickable item and prompt-sheet adapters, a home-cache DAO of another version, OkHttp's
// DiskLruCache editor, a material date-picker scroller) and stay out of the build (README, "Files
// that stay out of the build").
internal fun ClickDispatcher.invokeUnbuilt(arg: Any?) {
        // Branches match exact constants, so listing 19 and 20 after 28 changes nothing. Only
        // values that match no branch reach else.
        when (kind) {
            5 -> {
                // Kind 5 takes the result screen as payload and the picked colour value, as a
                // String, as target.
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
                    // The popup gets its colour before it is attached, so its first appearance
                    // already shows the clicked value.
                    val newPopup = SelectColorView(resultActivity)
                    newPopup.setColorValue(colorValue)
                    newPopup.setRegenerateClickBlock(ResultActivityCallback(resultActivity, 3))
                    newPopup.setOnCloseBlock(ResultActivityAction(resultActivity, 1))
                    ViewUtils.addMatchParentView(resultActivity.binding.root, newPopup)
                    newPopup.visibility = View.VISIBLE
                    ViewUtils.slideInView(newPopup.binding.panel)
                    // The popup is stored only after it is attached and visible. The next click
                    // then takes the first branch and reuses this instance instead of adding a
                    // second view to the root.
                    resultActivity.selectColorView = newPopup
                }
            }

            6 -> {
                // Kind 6 writes the target bean through the DAO's insert adapter on the connection
                // given as arg. An arg of another type throws here, before anything is inserted.
                val historyHolder = payload as HomeCacheDaoImpl
                val type = target as HomeCacheBean
                val dataDetailCac = arg as Connection
                historyHolder.insertAdapter.insert(dataDetailCac, type)
            }

            10 -> {
                // The clicked item's type decides the Boolean handed to onTypeClick. Nothing else
                // from the item is passed.
                val adapter = payload as DesignTypeAdapter
                val item = target as DesignTypeItem
                // Reports true only for exterior design. Every other type reports false.
                adapter.onTypeClick.invoke(item.type == DesignType.EXTERIOR_DESIGN)
            }

            11 -> {
                // Kind 11 passes only the room id and name to the callback, not the whole bean.
                val adapter = payload as ExplorationAdapter
                val item = target as ExplorationBean
                adapter.onRoomClick.invoke(item.getRoomId(), item.getRoomName())
            }

            12 -> {
                val holder = payload as ClickableItemAdapter
                val item = target as LocalMedia
                // The cast is to a nullable function type, so an adapter with no callback set
                // turns the click into a no-op.
                val li = holder.onItemClick as ((LocalMedia) -> Unit)?
                if (li != null) {
                    li.invoke(item)
                }
            }

            13 -> {
                // Kind 13 uses the view holder as payload and reaches the adapter's tool callback
                // through it.
                val holder = payload as MundoViewHolder
                val item = target as MundoBean
                // The tag is cleared in the view and in the model, so rebinding the row does not
                // bring it back.
                holder.binding.newTag.visibility = View.GONE
                item.setShouldShowNewTag(false)
                // The callback receives only the tool type, after the tag has been hidden.
                holder.adapter.onToolClick.invoke(item.getToolType())
            }

            17 -> {
                val holder = payload as ClickableItemAdapter
                val item = target as StyleReferenceExample
                // Kind 17 repeats kind 12 for style reference examples: no callback, no action.
                val li = holder.onItemClick as ((StyleReferenceExample) -> Unit)?
                if (li != null) {
                    li.invoke(item)
                }
            }

            18 -> {
                // Kind 18 takes the answer row's binding as payload, the chat adapter as target
                // and the tapped message as arg.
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
                // Identity (===) is compared, not equality, so regenerate is offered only on the
                // exact latest finished answer object. When no answer has finished loading,
                // findLast returns null and this is false.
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
                    // Re-ask is never offered in an answer's options.
                    putBoolean("key_is_show_reask", false)
                    putBoolean("key_is_reported", isReported)
                }
                // The callback holds the adapter and this message, so the option chosen in the
                // dialog acts on the tapped message.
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

            21 -> {
                // Kind 21 forwards the message through the holder's listener with code 2. With no
                // listener set, the click is dropped.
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
                // Kind 23 opens a text action dialog over the recognize screen, with the screen's
                // binding as target.
                val activity = payload as TextRecognizeActivity
                val item = target as TextRecognizeBinding
                val dialog = TextActionDialog()
                // The handler is attached before show(), so the first selection in the dialog
                // already reaches it.
                dialog.onActionSelected = TextActionHandler(item, dialog, activity, 8)
                dialog.show(activity.getSupportFragmentManager(), "")
            }

            24 -> {
                // Kind 24 gets the list as payload, the fragment as target and the clicked link as
                // arg. The fragment is the one that starts the activity.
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
                // Kind 25 passes the cache, the editor and the exception unchanged to a static
                // helper on the editor class.
                DiskLruCache.Editor.m011(payload as DiskLruCache, target as DiskLruCache.Editor, arg as IOException)
            }

            26 -> {
                // Kind 26 hands the toolbar layout, wrapped with code 20, to PremiumGate.open as
                // its callback, with the payload as context.
                val context = payload as Context
                val toolbarLayout = target as EditPageToolbarLayout
                com.facebook.appevents.c.j("main_number_pro_click")
                PremiumGate.open(context, ActionCallback(toolbarLayout, 20))
            }

            28 -> {
                // Kind 28 reuses one scroller: its target position is reset to the clicked index
                // before each smooth scroll. A null arg skips the scroll entirely. A sheet whose
                // list has no layout manager is skipped through the safe call.
                val scroller = payload as com.google.android.material.datepicker.m_2
                val sheet = target as ListBottomSheet
                (arg as Int?)?.let { position ->
                    scroller.setTargetPosition(position)
                    // Throws if the sheet's binding has already been released.
                    sheet.binding!!.recyclerView.layoutManager?.startSmoothScroll(scroller)
                }
            }

            19 -> {
                // Kind 19 passes only the assistant's id to the callback. Kind 20 passes the whole
                // prompt item.
                val adapter = payload as AssistantAdapter
                val li = target as AssistantBean
                adapter.onAssistantClick.invoke(li.getId())
            }

            20 -> {
                val adapter = payload as PromptAdapter
                val item = target as PromptItem
                adapter.onPromptClick.invoke(item)
            }

            else -> {
                // Every kind without its own branch lands here. A dispatcher whose payload is not
                // an ExplorationPromptSheet therefore throws at this cast.
                val fragment = payload as ExplorationPromptSheet
                val item = target as ExplorationSubBean
                val prompt = arg as String?
                if (prompt != null) {
                    // The prompt is handed over before the sheet is dismissed.
                    fragment.onPromptReady?.invoke(item, prompt)
                    // Dismissing only after the callback has run means the callback still sees an
                    // attached sheet.
                    fragment.dismiss()
                } else {
                    // A null prompt leaves the sheet open and shows the failure message as a long
                    // toast, using the sheet's context.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.failed), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
}
