/*
 * Implements one Function1 callback whose integer kind picks which UI action runs. The actions
 * are: restoring a cached style, room and hue selection on a result screen; launching a discounted
 * yearly purchase; handling a history item click; removing a user photo from a list and the
 * database; submitting dialog text; and finishing a feedback submission. For each kind the three
 * captured fields are cast to the objects that branch needs. Only kinds 5 and 20–23 read the
 * argument p1. An unknown kind throws IllegalArgumentException, a mismatched captured type throws
 * ClassCastException, and every branch returns Unit.
 */
package app.lambda

import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity

import app.threading.AnalyticsHolder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText


import app.binding.DialogViewBinding
import databinding.FeedbackBinding

import com.tencent.mmkv.MMKV

import app.upload.ApiClients

import android.app.Dialog

import billing.BillingManager

import billing.BillingFlowListener


import app.resources2.StringIds

import app.ui3.AppUtils

import app.analytics.DialogHelper

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import androidx.lifecycle.lifecycleScope
import app.database.migrations.Migrations
import ai.interior.design.home.renovation.app.model.HistoryItem
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.HistoryViewHolder
import app.ui.adapter.LinkViewHolder
import app.ui.adapter.MultiTypeAdapter
import app.ui.callbacks.FileCallback
import dialog.ItemDesignColorPaletteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback class whose behaviour is selected by [kind]; what the captured values hold depends on the kind.
 */
class MultiLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            val styleId = captured1 as String
            val roomId = captured2 as String
            val activity = captured3 as HouseResultActivity
            // p1 may be null, in which case json is null and neither style nor hue can be found.
            val cacheBean = p1 as RoomAndStyleNewCacheBean?
            // Restores the style, room and hue selections from the cached resource json.
            val json = cacheBean?.json
            // A JSON parse failure yields a null style instead of propagating. A parsed list with
            // no matching styleId also gives null through firstOrNull.
            val style: StyleBean? = if (json != null) {
                try {
                    val styles = (ApiClients.gson.fromJson(json, ResourceBean::class.java) as ResourceBean).styles
                    styles?.firstOrNull { it.styleId == styleId }
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val room: RoomBean? = DialogHelper.findRoomById(roomId, cacheBean?.json)
            // The hue is matched against the activity's current hueId rather than a captured id,
            // so that field must already hold the wanted value when this runs.
            val hueId = activity.hueId
            val hueJson = cacheBean?.json
            var hue: HueBean? = null
            // The same json is parsed again for hues. Any exception is swallowed, leaving hue
            // null, so a bad cache only skips the hue step.
            if (hueJson != null) {
                try {
                    val hues = (ApiClients.gson.fromJson(hueJson, ResourceBean::class.java) as ResourceBean).hues
                    if (hues != null) {
                        hue = hues.firstOrNull { it.hueId == hueId }
                    }
                } catch (e: Exception) {
                }
            }
            // Style, room and hue are applied in that order, and each is applied only when found,
            // so a partial cache restores whatever parts matched.
            if (style != null) {
                activity.applyStyle(style, true)
                // The uptime is recorded only when positive. The key is the prefix concatenated
                // with the id and no separator: styleId "s1" with uptime 1700 stores 1700 under
                // "show_house_design_style_news1".
                if (style.uptime > 0) {
                    val id = style.styleId
                    val uptime = style.uptime
                    MMKV.defaultMMKV().encode("show_house_design_style_new" + id, uptime)
                }
            }
            if (room != null) {
                activity.applyRoom(room, true)
                if (room.uptime > 0) {
                    val id = room.roomId
                    val uptime = room.uptime
                    MMKV.defaultMMKV().encode("show_room_type_style_new" + id, uptime)
                }
            }
            if (hue != null) {
                activity.applyHue(hue, true)
            }
            Unit
        }
        7 -> {
            val bundle = captured1 as Bundle
            val activity = captured2 as PromotionActivity
            val listener = captured3 as BillingFlowListener
            // The click is logged with the captured bundle before the purchase flow starts, so it
            // is recorded even if the purchase is abandoned.
            AnalyticsHolder.getAnalytics().logEvent("click_yearly_50per_limit", bundle)
            BillingManager.launchPurchase(ProductItem.ONE_YEAR_DISCOUNT.productId, activity, listener)
            Unit
        }
        9 -> {
            val holder = captured1 as HistoryViewHolder
            val adapter = captured2 as HistoryAdapter
            val item = captured3 as HistoryItem
            // While the item's delete button is shown, a click closes it instead of opening the item.
            if (holder.binding.clDelete.visibility == View.VISIBLE) {
                // Passing -1 clears the adapter's selected position, so no row is treated as
                // selected after the delete button closes.
                adapter.setSelectedPosition(-1)
                holder.binding.clDelete.visibility = View.GONE
            } else {
                adapter.onPreviewClick?.invoke(item)
            }
            Unit
        }
        10 -> {
            val holder = captured1 as LinkViewHolder
            val adapter = captured2 as MultiTypeAdapter
            val photo = captured3 as SelectPhotoBean
            val owner = holder.adapter
            val photos = owner.items
            val size = photos.size
            // RecyclerView reports -1 for a holder that is not bound, so the bounds check skips
            // removal in that case. The list edited is the one owned by the holder's adapter, not
            // the captured adapter.
            val position = holder.bindingAdapterPosition
            if (position >= 0 && position < size) {
                photos.removeAt(holder.bindingAdapterPosition)
                owner.notifyItemRemoved(holder.bindingAdapterPosition)
            }
            // The database delete runs on Dispatchers.IO in the owner's lifecycleScope, after the
            // list row is already removed on the calling thread. A null filePath deletes nothing,
            // while the row still disappears from the list.
            val task = adapter.presenter as ItemDesignColorPaletteBinding
            (task.onUserPhotoClick as FileCallback).owner.lifecycleScope.launch(
                Dispatchers.IO,
                block = { photo.filePath?.let { Migrations.database.userCustomPhotoDao().deletePhotoByPath(it) } }
            )
            Unit
        }
        19 -> {
            val binding = captured1 as DialogViewBinding
            @Suppress("UNCHECKED_CAST")
            val onSubmit = captured2 as Function1<Any?, Any?>
            val dialog = captured3 as Dialog
            // Input is trimmed before checking. Blank input does nothing and leaves the dialog
            // open; "  hi " becomes "hi" and is passed to onSubmit.
            val input = binding.edtContent.text
            val str = input.trim().toString()
            if (str.isNotEmpty()) {
                // Runs only for non-empty input, before the submit callback and the dismiss.
                com.facebook.appevents.c.j("enter_des_pop_but_click")
                onSubmit.invoke(str)
                dialog.dismiss()
            }
            Unit
        }
        20 -> {
            val binding = captured1 as FeedbackBinding
            val dialog = captured2 as Dialog
            val context = captured3 as Context
            // p1 is the success flag of the feedback submission. The loading overlay is hidden in
            // both outcomes. On success the dialog is dismissed before the success dialog appears;
            // on failure it stays open and a toast is shown.
            binding.loadingLayout.visibility = View.GONE
            if (p1 as Boolean) {
                dialog.dismiss()
                DialogHelper.showFeedbackSuccessDialog(context)
            } else {
                AppUtils.showShortToast(context, context.getString(StringIds.load_img_failed))
            }
            Unit
        }
        21 -> {
            // Same flow as kind 20, with the captured context typed as
            // FurnitureSearchResultActivity.
            val binding = captured1 as FeedbackBinding
            val dialog = captured2 as Dialog
            val activity = captured3 as FurnitureSearchResultActivity
            binding.loadingLayout.visibility = View.GONE
            if (p1 as Boolean) {
                dialog.dismiss()
                DialogHelper.showFeedbackSuccessDialog(activity)
            } else {
                AppUtils.showShortToast(activity, activity.getString(StringIds.load_img_failed))
            }
            Unit
        }
        22 -> {
            // Same flow as kind 20, with the captured context typed as HouseResultActivity.
            val binding = captured1 as FeedbackBinding
            val dialog = captured2 as Dialog
            val activity = captured3 as HouseResultActivity
            binding.loadingLayout.visibility = View.GONE
            if (p1 as Boolean) {
                dialog.dismiss()
                DialogHelper.showFeedbackSuccessDialog(activity)
            } else {
                AppUtils.showShortToast(activity, activity.getString(StringIds.load_img_failed))
            }
            Unit
        }
        23 -> {
            // Same flow as kind 20, with the captured context typed as ResultChatActivity.
            val binding = captured1 as FeedbackBinding
            val dialog = captured2 as Dialog
            val activity = captured3 as ResultChatActivity
            binding.loadingLayout.visibility = View.GONE
            if (p1 as Boolean) {
                dialog.dismiss()
                DialogHelper.showFeedbackSuccessDialog(activity)
            } else {
                AppUtils.showShortToast(activity, activity.getString(StringIds.load_img_failed))
            }
            Unit
        }
        else -> throw IllegalArgumentException("MultiLambda kind $kind")
    }
}
