/*
 * Runs one of three jobs chosen by caseIndex, with payload carrying the input that job expects:
 * case 5 shows a failure toast on every registered billing screen, case 6 finishes a paid Purchase
 * for each registered holder, and case 11 turns a push RemoteMessage into a notification or a
 * background image job. Cases 5 and 6 walk ProductStore.getWrappers() and pick behaviour from each
 * holder's index, which must match the wrapper's real type for the casts to hold. Case 6 shares
 * state with other code through MMKV keys and EventBus, and any other caseIndex throws
 * IllegalArgumentException.
 */
package app.auth

import android.view.View
import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.PendingPurchase
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import android.app.Activity
import android.os.Bundle
import app.actions.CoordinatorBehaviorBase
import app.analytics.DialogHelper
import app.resources2.StringIds
import app.upload.ApiClients
import billing2.ProductStore
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import ai.interior.design.home.renovation.app.constants.PushType
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.lists.LazyListProvider
import app.resources2.ApplicationHolder
import app.task.TaskRunner
import app.ui3.AppUtils
import app.upload.HistoryCacheManager
import app.work.CoroutineStateMachine
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A suspend block whose body is chosen by caseIndex: 5 and 6 are the registered screens' answer to a
 * failed or a paid purchase (BillingManager), 11 shows the notification of a push message. The
 * kinds nothing builds are in SuspendTaskUnbuilt.kt.
 */
class SuspendTask(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The payload is cast inside each case, so its type must fit caseIndex: a Purchase for 6 and a
     * RemoteMessage for 11; case 5 never reads it. A mismatch only fails when the cast is reached,
     * and with no registered holders case 6 never casts at all.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            5 -> {
                // Every registered holder is visited in list order. Index 0, 1 and 2 name the
                // wrapper's activity type, and any other index is passed over without a toast.
                for (holder in ProductStore.getWrappers()) {
                    when (holder.index) {
                        0 -> {
                            // If a holder with index 0 wraps anything other than
                            // AgentConsumableActivity, this cast throws and ends the whole loop.
                            val context = holder.wrapper as AgentConsumableActivity
                            AppUtils.showLongToast(context, context.getString(StringIds.failed))
                            continue
                        }
                        1 -> {
                            val context = holder.wrapper as BillingActivity
                            AppUtils.showLongToast(context, context.getString(StringIds.failed))
                            continue
                        }
                        2 -> {
                            val context = holder.wrapper as PromotionActivity
                            AppUtils.showLongToast(context, context.getString(StringIds.failed))
                            continue
                        }
                        else -> {
                            continue
                        }
                    }
                }
            }
            6 -> {
                for (holder in ProductStore.getWrappers()) {
                    when (holder.index) {
                        0 -> {
                            // A purchase with no products is skipped for this holder only;
                            // continue moves on to the next holder.
                            val purchase = payload as Purchase
                            val activity = holder.wrapper as AgentConsumableActivity
                            if (purchase.products.isEmpty()) {
                                continue
                            }

                            // Only the first product id is used, even if the purchase lists
                            // several.
                            val productId = purchase.products.first()
                            // The product is matched against the ProductItem catalog. An unknown
                            // id skips all analytics below, but the purchase is still stored as
                            // pending and handed on.
                            val productItem = ProductItem.entries.find { it.productId == productId }
                            if (productItem != null) {
                                // The price comes from the catalog entry through
                                // AppUtils.parsePrice, not from the Purchase, and the currency
                                // below is fixed to USD whatever the buyer paid in.
                                val price = AppUtils.parsePrice(productItem.price)
                                val params = Bundle()
                                // SUBSCRIBE_ROUTE is put in the bundle only when the activity has
                                // a non-null subscribeRoute.
                                activity.subscribeRoute?.let {
                                    params.putString("SUBSCRIBE_ROUTE", it)
                                }
                                params.putDouble("value", price)
                                params.putString("currency", "USD")

                                // A linked map keeps insertion order, revenue before
                                // iap_product_id; a parsed price of 4.99 is stored as the string
                                // "4.99".
                                val extraParams = linkedMapOf(
                                    "revenue" to price.toString(),
                                    "iap_product_id" to productId
                                )
                                // Only the three agent packs get a pack-specific event name.
                                val eventName = when (productId) {
                                    ProductItem.CONSUME_ID_AGENT_5.productId -> "chat5_buy_success"
                                    ProductItem.CONSUME_ID_AGENT_10.productId -> "chat10_buy_success"
                                    ProductItem.CONSUME_ID_AGENT_20.productId -> "chat20_buy_success"
                                    else -> ""
                                }
                                // Called twice with the same bundle, map and price: first under
                                // the pack-specific name, then under buy_success.
                                com.facebook.appevents.c.h(eventName, params, extraParams, price)
                                com.facebook.appevents.c.h("buy_success", params, extraParams, price)

                                // Total revenue is only added for catalog products, so it matches
                                // the events sent above.
                                DialogHelper.trackTotalRevenue(price)
                            }

                            activity.binding.loadingLayout.visibility = View.VISIBLE
                            // The pack is kept as pending until the server has counted it, then
                            // verified (AgentConsumableActivity.handlePendingPurchase).
                            val pendingPurchase = PendingPurchase(purchase.orderId ?: "", productId, purchase.purchaseToken)
                            // Read-modify-write of the JSON list under
                            // pending_agent_points_purchase: a missing key gives an empty list,
                            // the new entry is appended at the end, and a purchase delivered twice
                            // is stored twice. CoordinatorBehaviorBase().type supplies the Type
                            // that Gson reads the list as.
                            val pendingJson = MMKV.defaultMMKV().decodeString("pending_agent_points_purchase", null)
                            val pendingList = pendingJson?.let { ApiClients.gson.fromJson<List<PendingPurchase>?>(it, CoordinatorBehaviorBase().type) } ?: emptyList()
                            MMKV.defaultMMKV().encode("pending_agent_points_purchase", ApiClients.gson.toJson(pendingList + pendingPurchase))
                            // The entry is written to MMKV before it is handled, so it stays in
                            // storage even if handling never completes.
                            activity.handlePendingPurchase(pendingPurchase)
                            continue
                        }
                        1 -> {
                            // The double negation means "products is empty": such purchases are
                            // skipped for this holder.
                            if (!(payload as Purchase).products.isNotEmpty()) {
                                continue
                            }

                            val purchase = payload as Purchase
                            val activity = holder.wrapper as BillingActivity
                            // Recording and tracking run here only when isNotInternalPurchase is
                            // false. The index 2 branch uses the same test, while the application
                            // branch below requires it to be true.
                            if (!AppUtils.isNotInternalPurchase(purchase)) {
                                val productId = purchase.products[0]
                                HistoryCacheManager.purchaseBefore(
                                    productId,
                                    purchase.orderId ?: "",
                                    purchase.purchaseToken
                                )
                                // The BillingSuccessEvent, carrying the route, createType and
                                // agentEntry, is posted only when the activity asks for it through
                                // needPostEventBus.
                                if (activity.needPostEventBus) {
                                    EventBus.getDefault().post(
                                        BillingSuccessEvent(
                                            activity.intentSubscribeRoute,
                                            activity.createType,
                                            activity.agentEntry
                                        )
                                    )
                                }
                                DialogHelper.trackPlayStorePurchase(purchase)
                                DialogHelper.reportPurchaseEvents(activity, productId, purchase.orderId ?: "")
                                DialogHelper.trackPurchaseSuccess(activity, productId, activity.subscribeRoute)
                            }

                            // The requestId from the intent that opened the screen is copied into
                            // the result; it is null if that intent had none.
                            val intent = Intent().putExtra(
                                "requestId",
                                activity.intent.getStringExtra("requestId")
                            )
                            // The result is set before finish so the caller receives it, whether
                            // or not the purchase was tracked above.
                            activity.setResult(-1, intent)
                            activity.finish()
                            continue
                        }
                        2 -> {
                            if (!(payload as Purchase).products.isNotEmpty()) {
                                continue
                            }

                            val purchase = payload as Purchase
                            val activity = holder.wrapper as PromotionActivity
                            if (!AppUtils.isNotInternalPurchase(purchase)) {
                                val productId = purchase.products[0]
                                HistoryCacheManager.purchaseBefore(
                                    productId,
                                    purchase.orderId ?: "",
                                    purchase.purchaseToken
                                )
                                DialogHelper.trackPlayStorePurchase(purchase)
                                DialogHelper.reportPurchaseEvents(activity, productId, purchase.orderId ?: "")
                                DialogHelper.trackPurchaseSuccess(activity, productId, activity.subscribeRoute)
                            }
                            // PromotionActivity finishes without setting a result.
                            activity.finish()
                            continue
                        }
                        else -> {
                            val purchase = payload as Purchase
                            // Holders outside 0..2 are taken to wrap the BaseApplication, whose
                            // activities list is read as a stack with the top at the end.
                            val activity = holder.wrapper as BaseApplication
                            val stack = activity.activities
                            try {
                                // This branch acts only when the purchase has products and
                                // isNotInternalPurchase is true; otherwise nothing happens for
                                // this holder.
                                if (purchase.products.isNotEmpty() && AppUtils.isNotInternalPurchase(purchase)) {
                                    // From the top of the stack: the nearest own activity that is not a billing
                                    // screen, and the last foreign activity seen above it
                                    var target: Activity? = null
                                    var scene: Activity? = null
                                    // Example: for the stack [MainX, BillingActivity, ForeignY],
                                    // ForeignY is foreign, so target becomes ForeignY.
                                    // BillingActivity is skipped, and MainX becomes scene, which
                                    // stops the walk. ForeignY then starts MainX's class with the
                                    // flags below.
                                    for (i1 in stack.indices.reversed()) {
                                        val className = stack[i1].componentName.className
                                        val packageName = activity.packageName
                                        // An activity counts as the app's own when its class name
                                        // starts with the application's package name.
                                        if (className.startsWith(packageName)) {
                                            if (stack[i1] !is BillingActivity && stack[i1] !is PromotionActivity) {
                                                scene = stack[i1]
                                                break
                                            }
                                        } else {
                                            target = stack[i1]
                                        }
                                    }
                                    // With no scene found, no screen or dialog is shown, but the
                                    // purchase is still recorded and tracked below.
                                    if (scene != null) {
                                        if (target != null) {
                                            target.startActivity(
                                                Intent(activity, scene.javaClass)
                                                    .addFlags(603979776)
                                            )
                                        }
                                        // On SplashActivity the dialog is not shown; instead
                                        // need_show_points_claim_dialog is set to true in MMKV.
                                        if (scene is SplashActivity) {
                                            MMKV.defaultMMKV().encode("need_show_points_claim_dialog", true)
                                        } else {
                                            DialogHelper.showPointsClaimDialog(scene)
                                        }
                                    }
                                    val productId = purchase.products[0]
                                    HistoryCacheManager.purchaseBefore(
                                        productId,
                                        purchase.orderId ?: "",
                                        purchase.purchaseToken
                                    )
                                    DialogHelper.trackPlayStorePurchase(purchase)
                                    DialogHelper.reportPurchaseEvents(
                                        activity,
                                        productId,
                                        purchase.orderId ?: ""
                                    )
                                    // This branch reports a fixed route, Playpointssub, instead of
                                    // an activity's subscribeRoute.
                                    DialogHelper.trackPurchaseSuccess(
                                        activity,
                                        productId,
                                        "Playpointssub"
                                    )
                                }
                                continue
                            } catch (e1: Exception) {
                                continue
                            }
                        }
                    }
                }
            }
            11 -> {
                val push = payload as RemoteMessage
                // Each item must be an ApplicationHolder, or the cast throws; the push is handled
                // once per item.
                for (holder in LazyListProvider.getItems()) {
                    val app = (holder as ApplicationHolder).application
                    val map = push.data
                    // push_type takes precedence, and type is used only when push_type is absent.
                    val type = map["push_type"] ?: map["type"]

                    if (type == PushType.PUSH_NEW.pushName) {
                        val title = map["title"]
                        val des = map["des"]
                        val toolType = map["toolType"]
                        val roomId = map["room_id"]
                        val styleId = map["style_id"]
                        val previewUrl = map["preview_url"]
                        val value = NotificationHelper.instance

                        // A notification is built only with permission and with non-empty title,
                        // des and toolType; room_id and style_id may be null and are passed on as
                        // null extras.
                        if (AppUtils.hasNotificationPermission(app) &&
                            !title.isNullOrEmpty() &&
                            !des.isNullOrEmpty() &&
                            !toolType.isNullOrEmpty()
                        ) {
                            val intent = Intent(app, SplashActivity::class.java)
                                .putExtra("notification_from", 0)
                                .putExtra("toolType", toolType)
                                .putExtra("room_id", roomId)
                                .putExtra("style_id", styleId)
                            // Request code 200 is fixed, so every push of this kind maps to the
                            // same PendingIntent slot. The flag value chosen depends on whether
                            // the SDK level is at least 31.
                            val pendingIntent = PendingIntent.getActivity(
                                app,
                                200,
                                intent,
                                if (Build.VERSION.SDK_INT >= 31) 67108864.toInt() or 134217728 else 268435456
                            )!!
                            val builder = value.createNotification(
                                app,
                                "notification_channel_id_push_new",
                                "New push notification",
                                pendingIntent,
                                title,
                                des
                            )
                            // With a preview URL, posting is left to NotificationImageTarget once
                            // Glide has loaded the bitmap; without one, the notification is posted
                            // at once. Either way, the fixed id 100 means a newer push replaces
                            // the previous one.
                            if (previewUrl != null) {
                                Glide.with(app).asBitmap().load(previewUrl)
                                    .into(NotificationImageTarget(builder, value, app))
                            } else {
                                value.getNotificationManager(app).notify(100, builder.build())
                            }
                        }
                    } else if (
                        type == PushType.PUSH_REMODEL_PRESET.pushName ||
                        type == PushType.PUSH_REMODEL_FLOOR.pushName ||
                        type == PushType.PUSH_REMODEL_WALL.pushName ||
                        type == PushType.PUSH_REMODEL_PRESET_OUTDOOR.pushName ||
                        type == PushType.PUSH_REPLACE.pushName ||
                        type == PushType.PUSH_CLEANUP.pushName ||
                        type == PushType.PUSH_IMG_REFER_INDOOR.pushName ||
                        type == PushType.PUSH_IMG_REFER_OUTDOOR.pushName
                    ) {
                        // The isNotEmpty guards give null on an empty map, the same result a plain
                        // lookup would give.
                        val imageUrl = if (map.isNotEmpty()) map["art_url"] else null
                        val requestId = if (map.isNotEmpty()) map["art_request_id"] else null
                        val value2 = NotificationHelper.instance

                        if (AppUtils.hasNotificationPermission(app) &&
                            !imageUrl.isNullOrEmpty() &&
                            !requestId.isNullOrEmpty()
                        ) {
                            // TaskRunner gets the request id and helper as its callback, and the
                            // state machine downloads nothing unless both the URL and the request
                            // id are non-empty.
                            val callback = TaskRunner(app, requestId, value2, 1)
                            // The job is launched in HistoryCacheManager.scope rather than the
                            // scope passed to invoke, so its lifetime follows that scope and not
                            // this block.
                            HistoryCacheManager.scope.launch(
                                block = CoroutineStateMachine(requestId, imageUrl, callback, 9)
                                        as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }

                    val data2 = push.data
                    if (!data2.isEmpty()) {
                        push.data
                    }

                    // Builds the message's notification from its bundle
                    push.notification
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SuspendTask case $caseIndex")
        }
    }
}
