/*
 * Keeps the suspend lambda bodies of n10j that stay outside the build, all in one class whose
 * label picks the body. A caller constructs an instance with the captured values and a label. For
 * a new completion, create copies the instance: it keeps both captured values, or for labels 2, 4,
 * 10, 14, 17 and 20 it uses the value passed in as the receiver. invoke calls create and then runs
 * invokeSuspend with Unit, which casts the two fields back to the types its label expects.
 * n10jUnbuiltApp keys labels 3, 11 and 15 the same way but runs them as a plain suspend function.
 */
package androidx.lifecycle

import ai.interior.design.home.renovation.app.model.ApiResponse
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import android.graphics.Bitmap
import billing.PendingPurchase
import billing.PendingPurchaseListToken
import billing.PurchaseResult
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import common.ValueHolder
import coroutines.w1_2
import coroutines.y0_2
import editor.PhotoSelectViewModel
import image.ImageLoadListener
import java.io.File
import java.util.concurrent.CancellationException
import json.JsonUtils
import kotlin.coroutines.Continuation
import loading.FailureResult
import app.ui3.PhotoSource
import upload.PhotoUploadViewModel

/**
 * One class backs many suspend lambdas; label picks which body runs. Both fields are nullable
 * because different labels store different types in them, and each body casts them back.
 */
// Labels of n10j that the program never builds and that do not compile against what this build
// has (lifecycle, WorkManager, Room and Compose insides, and app blocks whose callers are gone or
// written plainly now); they stay out of the build (README, "Files that stay out of the build").
// n10j.kt keeps labels 23 and 29, the ones the program builds; labels 3, 11 and 15 (no builder
// left) stand at the end of this file as n10jUnbuiltApp.
class n10jUnbuilt(
    var capturedReceiver: Any?,
    val capturedArgument: Any?,
    completion: Continuation<*>?,
    val label: Int
) : lo.n09h(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    /**
     * Leaves capturedReceiver null. create uses this constructor for labels whose receiver only
     * arrives as the value given to create, and sets the field right after construction.
     */
    constructor(capturedArgument: Any?, completion: Continuation<*>?, label: Int) :
        this(null, capturedArgument, completion, label)

    /**
     * Fixes the label at 3 and keeps the block in capturedArgument with no receiver; the
     * three-argument invoke path later supplies the receiver through create.
     */
    constructor(block: ((Any?, Any?) -> Any?)?, completion: Continuation<*>?) :
        this(null, block as lo.n09h?, completion, 3)

    /**
     * Returns a new instance with the same label bound to the given completion. The original is
     * never changed, so one captured pair can back any number of runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created: n10j = when (label) {
            0 -> n10jUnbuilt(capturedReceiver as x_2?, capturedArgument as n09h?, completion, 0)

            1 -> n10jUnbuilt(capturedReceiver as x_2?, capturedArgument as z_2?, completion, 1)

            // The captured argument carries over while value, the receiver handed to create,
            // becomes capturedReceiver. For label 2, invokeSuspend casts that receiver to dp.s_2
            // and calls f() on it.
            2 -> {
                val instance = n10jUnbuilt(capturedArgument as j_2?, completion, 2)
                instance.capturedReceiver = value
                instance
            }


            4 -> {
                val instance = n10jUnbuilt(capturedArgument as (() -> Any?)?, completion, 4)
                instance.capturedReceiver = value
                instance
            }

            // Labels 5 to 9 pair a callback in capturedReceiver with the value it will get. The
            // callback only runs when invokeSuspend reaches that label.
            5 -> n10jUnbuilt(capturedReceiver as ((Boolean) -> Unit)?, capturedArgument as ApiResponse?, completion, 5)

            6 -> n10jUnbuilt(capturedReceiver as ((RoomAndStyleNewCacheBean?) -> Unit)?, capturedArgument as RoomAndStyleNewCacheBean?, completion, 6)

            7 -> n10jUnbuilt(capturedReceiver as ((String?) -> Unit)?, capturedArgument as File?, completion, 7)

            8 -> n10jUnbuilt(capturedReceiver as ((Boolean) -> Unit)?, capturedArgument as ApiResponse?, completion, 8)

            9 -> n10jUnbuilt(capturedReceiver as ((Boolean) -> Unit)?, capturedArgument as ApiResponse?, completion, 9)

            10 -> {
                val instance = n10jUnbuilt(capturedArgument as k6.s0_2?, completion, 10)
                instance.capturedReceiver = value
                instance
            }


            12 -> n10jUnbuilt(capturedReceiver as PhotoSelectViewModel?, capturedArgument as String?, completion, 12)

            13 -> n10jUnbuilt(capturedReceiver as ((PurchaseResult?) -> Unit)?, capturedArgument as PurchaseResult?, completion, 13)

            14 -> {
                val instance = n10jUnbuilt(capturedArgument as Set<*>?, completion, 14)
                instance.capturedReceiver = value
                instance
            }


            // Labels 16, 19 and 26 build the same pair. Their bodies pass the a field of the q_2
            // holder to the callback, not the holder itself.
            16 -> n10jUnbuilt(capturedReceiver as ((Any?) -> Unit)?, capturedArgument as kotlin.jvm.internal.q_2?, completion, 16)

            17 -> {
                val instance = n10jUnbuilt(capturedArgument as r1.n10j?, completion, 17)
                instance.capturedReceiver = value
                instance
            }

            18 -> n10jUnbuilt(capturedReceiver as PhotoUploadViewModel?, capturedArgument as String?, completion, 18)

            19 -> n10jUnbuilt(capturedReceiver as ((Any?) -> Unit)?, capturedArgument as kotlin.jvm.internal.q_2?, completion, 19)

            20 -> {
                val instance = n10jUnbuilt(capturedArgument as v9.n03x?, completion, 20)
                instance.capturedReceiver = value
                instance
            }

            // Labels 21 and 27 both capture a FailureResult for an ImageLoadListener, and labels
            // 22 and 28 both capture a Bitmap. Only label 27's body passes the failure on.
            21 -> n10jUnbuilt(capturedReceiver as ImageLoadListener?, capturedArgument as FailureResult?, completion, 21)

            22 -> n10jUnbuilt(capturedReceiver as ImageLoadListener?, capturedArgument as Bitmap?, completion, 22)


            24 -> n10jUnbuilt(capturedReceiver as ((ExplorationCacheBean?) -> Unit)?, capturedArgument as ExplorationCacheBean?, completion, 24)

            25 -> n10jUnbuilt(capturedReceiver as ((HistoryItem?) -> Unit)?, capturedArgument as HistoryItem?, completion, 25)

            26 -> n10jUnbuilt(capturedReceiver as ((Any?) -> Unit)?, capturedArgument as kotlin.jvm.internal.q_2?, completion, 26)

            27 -> n10jUnbuilt(capturedReceiver as ImageLoadListener?, capturedArgument as FailureResult?, completion, 27)

            28 -> n10jUnbuilt(capturedReceiver as ImageLoadListener?, capturedArgument as Bitmap?, completion, 28)

        }
        @Suppress("UNCHECKED_CAST")
        return created as Continuation<Unit>
    }

    /**
     * Runs when the object is called as a two-argument function. receiver goes through create into
     * the new instance and completion becomes its continuation, then the body runs at once with
     * Unit as the result. Labels 3, 4, 17, 10 and 14 return what the body returns, such as the
     * Boolean of 10, 14 and 17. The else branch drops the body's result and returns Unit.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return when (label) {
            3, 4, 17 -> (create(receiver as dp.s_2?, completion as Continuation<*>) as n10j).invokeSuspend(Unit)

            10 -> (create(receiver as k6.s0_2?, completion as Continuation<*>) as n10j).invokeSuspend(Unit)

            14 -> (create(receiver as o6.n02z?, completion as Continuation<*>) as n10j).invokeSuspend(Unit)

            20 -> {
                (create(receiver as dp.s_2?, completion as Continuation<*>) as n10j).invokeSuspend(Unit)
                throw NullPointerException()
            }

            else -> {
                (create(receiver as dp.s_2?, completion as Continuation<*>) as n10j).invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Every branch first passes result to com.facebook.appevents.n07t.m before touching the
     * fields. Most branches call the captured callback and return Unit. Labels 4, 10, 14 and 17
     * return a value instead.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as x_2).m066(capturedArgument as n09h?)
                return Unit
            }

            1 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as x_2).m100(capturedArgument as z_2?)
                return Unit
            }

            2 -> {
                com.facebook.appevents.n07t.m(result)
                val scope = capturedReceiver as dp.s_2
                val observer = capturedArgument as j_2
                val lifecycle: i_2 = observer.a

                // compareTo on an enum follows declaration order. So the first branch runs for
                // INITIALIZED and for every h_2 constant declared after it, and the second branch
                // runs only for constants declared before it.
                if (lifecycle.m022().compareTo(h_2.INITIALIZED) >= 0) {
                    lifecycle.m011(observer)
                } else {
                    dp.v_2.m099(scope.f(), null)
                }
                return Unit
            }


            4 -> {
                com.facebook.appevents.n07t.m(result)
                val calledFrom = (capturedReceiver as dp.s_2).f()
                val block = capturedArgument as () -> Any?

                // Runs the block on this thread; the thread is interrupted if the job gets cancelled meanwhile
                try {
                    // The w1_2 object is created first so that its f field can hold what dp.v_2.j
                    // returns for the job found in the caller's context.
                    val blockedThread = w1_2()

                    blockedThread.f = dp.v_2.j(dp.v_2.g(calledFrom), true, blockedThread)

                    // If compareAndSet on state 0 loses a race, the loop reads the state again.
                    // States 2 and 3 go straight to running the block.
                    while (true) {
                        val state = w1_2.g.get(blockedThread)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                w1_2.c(state)
                                throw NullPointerException()
                            }
                        } else if (!w1_2.g.compareAndSet(blockedThread, state, 0)) {
                            continue
                        }
                        // The finally block calls b() on the object whether the block returns or
                        // throws, so both paths end the same way.
                        try {
                            return block()
                        } finally {
                            blockedThread.b()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interruption is rethrown as a CancellationException with the
                    // InterruptedException as its cause. Callers therefore see a cancellation, not
                    // an interruption.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }

            // The callback gets true only when ret is exactly 200. Any other code, for example 201
            // or 500, gives false.
            5 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (Boolean) -> Unit).invoke((capturedArgument as ApiResponse).ret == 200)
                return Unit
            }

            6 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (RoomAndStyleNewCacheBean?) -> Unit).invoke(capturedArgument as RoomAndStyleNewCacheBean?)
                return Unit
            }

            // A null File reaches the callback as a null path, because of the safe call on
            // absolutePath.
            7 -> {
                com.facebook.appevents.n07t.m(result)
                val cb = capturedReceiver as (String?) -> Unit
                val file = capturedArgument as File?
                cb.invoke(file?.absolutePath)
                return Unit
            }

            // Labels 8 and 9 share one body, and it checks statusCode rather than ret.
            8, 9 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (Boolean) -> Unit).invoke((capturedArgument as ApiResponse).statusCode == 200)
                return Unit
            }

            // The result is true only when the receiver is a k6.n03x whose m011 is not above the
            // argument's. For numeric values, 3 against 5 gives true and 6 against 5 gives false.
            // A null receiver fails the is check and gives false.
            10 -> {
                com.facebook.appevents.n07t.m(result)
                val state = capturedReceiver as k6.s0_2?
                return state is k6.n03x && state.m011 <= (capturedArgument as k6.s0_2).m011
            }


            // The call to com.facebook.appevents.c.j comes before the view model is told. The flag
            // passed along is true for every photo source except PhotoSource.USER_PHOTO.
            12 -> {
                com.facebook.appevents.n07t.m(result)
                com.facebook.appevents.c.j("select_photo_succeed")
                (capturedReceiver as PhotoSelectViewModel).onPhotoSelected(capturedArgument as String?, (capturedReceiver as PhotoSelectViewModel).photoSource != PhotoSource.USER_PHOTO)
                return Unit
            }

            // Both casts are nullable. A null callback is skipped without error, and a null
            // PurchaseResult is passed through as is.
            13 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as ((PurchaseResult?) -> Unit)?)?.invoke(capturedArgument as PurchaseResult?)
                return Unit
            }

            14 -> {
                com.facebook.appevents.n07t.m(result)
                val preferences = capturedReceiver as o6.n02z
                val existingKeys = preferences.m011().keys.map { it.m011 }
                val missed = capturedArgument as Set<String>
                // Migration is needed when all keys are requested or a requested key is not stored yet
                val missed1 =
                    if (missed === n6.n10j.m011) true
                    else {

                        // The === check above accepts only that exact set object, so an equal set
                        // built elsewhere still goes through this loop. Example: with stored keys
                        // {a, b}, a request for {a, c} returns true when it reaches c, a request
                        // for {a} returns false, and an empty request returns false.
                        var r = false
                        for (id in missed) {
                            if (!existingKeys.contains(id)) {
                                r = true
                                break
                            }
                        }
                        r
                    }
                return missed1
            }


            16 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (Any?) -> Unit).invoke((capturedArgument as kotlin.jvm.internal.q_2).a)
                return Unit
            }

            17 -> {
                com.facebook.appevents.n07t.m(result)
                val scope = capturedReceiver as dp.s_2
                val sessionHolder = capturedArgument as r1.n10j
                // getAndSet(null) takes the previous value and empties the slot in one atomic
                // step. Only this call receives oldSession, which goes into r1.n01z together with
                // the holder.
                val oldSession =
                    sessionHolder.m022.getAndSet(null) as y0_2?
                var r = sessionHolder.m022
                // The launched job only becomes current if no other one was stored in the meantime
                val newSession =
                    dp.v_2.p(scope, null, null, r1.n01z(oldSession, sessionHolder, null, 1), 3)

                // Returns true if the slot was still empty and now holds newSession, and false if
                // another call stored a value first. A null read after a failed compareAndSet just
                // tries again.
                while (true) {
                    if (r.compareAndSet(null, newSession)) return true
                    val current = r.get()
                    if (current == null) continue else return false
                }
            }

            // Works like label 12, but for PhotoUploadViewModel; it makes the same c.j call and
            // computes the flag from photoSource the same way.
            18 -> {
                com.facebook.appevents.n07t.m(result)
                com.facebook.appevents.c.j("select_photo_succeed")
                (capturedReceiver as PhotoUploadViewModel).onPhotoSelected(capturedArgument as String?, (capturedReceiver as PhotoUploadViewModel).photoSource != PhotoSource.USER_PHOTO)
                return Unit
            }

            19 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (Any?) -> Unit).invoke((capturedArgument as kotlin.jvm.internal.q_2).a)
                return Unit
            }

            20 -> {
                com.facebook.appevents.n07t.m(result)
                val scope = capturedReceiver as dp.s_2
                throw NullPointerException()
            }

            // Label 21 only passes result on and returns. The listener is not told about the
            // captured FailureResult.
            21 -> {
                com.facebook.appevents.n07t.m(result)
                return Unit
            }

            22 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as ImageLoadListener).onImageLoaded(capturedArgument as Bitmap)
                return Unit
            }


            // Labels 24 and 25 hand the captured bean, null or not, to the callback unchanged.
            24 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (ExplorationCacheBean?) -> Unit).invoke(capturedArgument as ExplorationCacheBean?)
                return Unit
            }

            25 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (HistoryItem?) -> Unit).invoke(capturedArgument as HistoryItem?)
                return Unit
            }

            26 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as (Any?) -> Unit).invoke((capturedArgument as kotlin.jvm.internal.q_2).a)
                return Unit
            }


            // Only the error field of the FailureResult reaches the listener.
            27 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as ImageLoadListener).onImageFailed((capturedArgument as FailureResult).error)
                return Unit
            }

            28 -> {
                com.facebook.appevents.n07t.m(result)
                (capturedReceiver as ImageLoadListener).onImageLoaded(capturedArgument as Bitmap)
                return Unit
            }




        }
    }
}

// Labels 3 (block runner), 11 (pending agent purchase: AgentConsumableActivity.handlePendingPurchase,
// model.PendingPurchase, app.actions.CoordinatorBehaviorBase, MMKV, ApiClients.gson) and 15
// (common.ValueHolder.target.accept) of n10j: nothing builds them any more.
class n10jUnbuiltApp(var capturedReceiver: Any?, val capturedArgument: Any?, val label: Int) {
    /**
     * Runs the body for this label in the given scope. Label 3 returns whatever its block returns.
     * Labels 11 and 15, and any other label, fall through to Unit.
     */
    suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        when (label) {
            3 -> {
                // The block runs in this coroutine; runBlocking around it holds the calling
                // thread until it completes.
                val task = capturedArgument as suspend CoroutineScope.() -> Any?
                return task(scope)
            }
            // Builds a PendingPurchase and appends it to the JSON list kept in MMKV under
            // pending_agent_points_purchase, then passes it to the activity. Storage errors are
            // caught, so the activity is called even when reading or writing fails.
            11 -> {
                val purchase = capturedReceiver as Purchase
                // first() throws NoSuchElementException when the purchase has no products. A
                // missing order id is stored as "".
                val productId = purchase.products.first()
                val orderId = purchase.orderId ?: ""

                val purchaseToken = purchase.purchaseToken
                val pendingPurchase = PendingPurchase(orderId, productId, purchaseToken)

                try {
                    // A failed read or parse gives an empty list, and so does a null result from
                    // fromJson. The stored list is then replaced by one holding only the new
                    // entry.
                    val pendingList = try {
                        val pendingJson = MMKV.defaultMMKV().decodeString("pending_agent_points_purchase", null)
                        if (pendingJson != null) {
                            // CoordinatorBehaviorBase provides the Type handed to gson, so the
                            // JSON is read as a List of PendingPurchase.
                            val type = CoordinatorBehaviorBase().type
                            ApiClients.gson.fromJson<List<PendingPurchase>?>(pendingJson, type) ?: emptyList<PendingPurchase>()
                        } else {
                            emptyList<PendingPurchase>()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList<PendingPurchase>()
                    }


                    // Entries are appended with no duplicate check. The same order id handled
                    // twice is stored twice.
                    val newList = pendingList.toMutableList()
                    newList.add(pendingPurchase)

                    val newJson = ApiClients.gson.toJson(newList)
                    MMKV.defaultMMKV().encode("pending_agent_points_purchase", newJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                (capturedArgument as AgentConsumableActivity).handlePendingPurchase(pendingPurchase)
                return Unit
            }
            // capturedArgument is passed unchanged to accept on the holder's target, with no cast.
            15 -> {
                (capturedReceiver as ValueHolder).target.accept(capturedArgument)
                return Unit
            }
        }
        return Unit
    }
}
