/*
 * Each instance does one small job on one payload object, picked by caseIndex, through the
 * coroutine path of create, invoke and invokeSuspend. create copies the payload and case into a
 * fresh instance. invoke runs that instance's invokeSuspend at once, then decides whether the
 * caller gets the case's value or Unit. The jobs include storing the signed-in user, answering
 * waiting callbacks with null or false, emptying the feedback cache folder, hiding a loading view
 * and tidying a cache under its lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.auth

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.constants.PushType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.blackholeSink
import okio.buffer
import app.account.AccountEvent
import app.analytics.DialogHelper
import billing2.ProductStore
import app.callbacks.BooleanCallback
import app.chat.DesignChatViewModel
import app.databinding.AgentConsumableBinding
import app.databinding.AssistantFeedbackBinding
import app.events.EventDispatcher
import app.handler.HandlerFactory
import app.upload.HistoryCacheManager
import app.jobs.BackgroundJob
import app.lifecycle.LifecycleTask
import app.lists.LazyListProvider
import app.resources2.ApplicationHolder
import com.google.firebase.messaging.RemoteMessage
import app.result.ResultHolder
import app.sync.Synchronizer
import app.task.TaskRunner
import app.tasks.HandlerTask
import app.ui.callbacks.FileCallback
import app.ui.callbacks.PhotoPicker
import app.ui3.AppUtils
import app.ui3.PurchaseVerifier
import app.view.ViewFinder
import app.work.CoroutineStateMachine

/**
 * The kinds of SuspendTask that nothing in the program builds (kept out of the build; see the
 * README). A two-argument suspend lambda whose body is chosen by caseIndex. The payload is the one object a
 * case works on, and each case casts it to the type it expects, so a mismatched payload fails with
 * ClassCastException.
 */
class SuspendTaskUnbuilt(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is not used: each call yields a new instance with the same payload and
     * caseIndex, so runs never share state through one lambda object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendTaskUnbuilt(payload, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>

    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as SuspendTaskUnbuilt
        // invokeSuspend is called right away with a successful Unit, and each branch returns a
        // plain value, so result already holds the case's final value.
        val result = task.invokeSuspend(Result.success(Unit))
        // Only cases 13 and 16 pass their value through; other indexes from 0 to 19 give Unit and
        // anything else gives the result. For example caseIndex 16 returns the new handler, 4
        // returns Unit and 25 returns the payload as a ResultHolder; cases 5, 6 and 11 still run
        // the else branch's cast, yet return Unit.
        return when (caseIndex) {
            13, 16 -> result
            in 0..19 -> Unit
            else -> result
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // The user is set in memory and written as JSON under pref_local_user before purchase
            // verification for SIGNED_IN starts, so that step runs after both.
            0 -> {
                val user = payload as LocalUser
                fo.f_2.m055("Sign in success user:${user.id}")
                AuthManager.localUserState.update(user)
                MMKV.defaultMMKV().encode("pref_local_user", user.toJson())
                PurchaseVerifier.verifyPurchases(AccountEvent.SIGNED_IN)
                return Unit
            }
            1 -> {
                (payload as FileCallback).invoke(null)
                return Unit
            }
            2, 3 -> {
                (payload as BooleanCallback).invoke(false)
                return Unit
            }
            4 -> {
                (payload as TaskRunner).invoke()
                return Unit
            }
            7 -> {
                val tag = kb.n06f.m011
                val state = payload as hb.f_2
                za.l_2.m055().m011(tag, "Constraints changed for $state")
                return Unit
            }
            8 -> {
                val main = payload as MainActivity
                androidx.datastore.preferences.protobuf.c1_2.m(main, "Yearly50perlimit")
                return Unit
            }
            9 -> {
                PhotoPicker.refresh(payload as PhotoPicker)
                return Unit
            }
            // Clears the feedback folder of the cache: with storage mounted it uses the external
            // cache folder, falling back to the internal one when that is null, and otherwise it
            // uses the internal one.
            10 -> {
                val splash = payload as SplashActivity
                val feedbackDir = if (Environment.getExternalStorageState() == "mounted") {
                    var externalCacheDir = splash.externalCacheDir
                    if (externalCacheDir == null) {
                        externalCacheDir = splash.cacheDir
                    }
                    File(externalCacheDir!!, "feedback")
                } else {
                    val cacheDir = splash.cacheDir
                    File(cacheDir!!, "feedback")
                }

                // listFiles gives null when the folder is missing or is not a directory, and then
                // nothing is deleted; a non-empty subfolder stays, since File.delete removes only
                // empty directories.
                val files = feedbackDir.listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
                return Unit
            }
            12 -> {
                val activity = payload as AssistantFeedbackActivity
                val loadingLayout = (activity.binding as AssistantFeedbackBinding).loadingLayout
                // 0 and 8 are View.VISIBLE and View.GONE, so the layout is hidden only while it is
                // showing.
                if (loadingLayout.visibility == 0) {
                    val loading = (activity.binding as AssistantFeedbackBinding).loadingLayout
                    loading.visibility = 8
                }
                return Unit
            }
            13 -> {
                val cache = payload as pb.n05v
                // The payload's own monitor is held throughout, and the work is skipped unless l
                // is true and m is false.
                synchronized(cache) {
                    if (!cache.l || cache.m) {
                        return Unit
                    }

                    try {
                        cache.m()
                    } catch (e1: IOException) {
                        cache.n = true
                    }

                    // This runs even when the call above threw. With i at 1999 nothing happens; at
                    // 2000 or more o() is called, and if that throws, o is set and j becomes a
                    // buffered okio blackhole sink that discards whatever is later written to it.
                    try {
                        if (cache.i >= 2000) {
                            cache.o()
                        }
                    } catch (e1: IOException) {
                        cache.o = true
                        cache.j = blackholeSink().buffer()
                    }
                    return Unit
                }
            }
            14 -> {
                BackgroundJob.execute(payload as BackgroundJob)
                return Unit
            }
            15 -> {
                LifecycleTask.runInLifecycle(payload as LifecycleTask)
                return Unit
            }
            16 -> {
                // The new handler is stored on the task and also returned, and invoke passes it on
                // because 16 is one of the two cases whose value is kept.
                val task = payload as HandlerTask
                task.handler = HandlerFactory.create(task.input, task.options)
                return task.handler
            }
            17 -> {
                (payload as DesignChatViewModel).loadingData.update(false)
                return Unit
            }
            18 -> {
                (payload as Synchronizer).sync()
                return Unit
            }
            19 -> {
                // If holder.c is set, its e is cancelled, and its owner (only when of type n_2)
                // and then the observer itself are passed to d.m033; holder.c is cleared either
                // way, so a second run does nothing.
                val holder = payload as xb.j_2
                val observer = holder.c
                if (observer != null) {
                    val lifecycle = observer.d
                    observer.e.cancel(null)
                    val owner = observer.c
                    if (owner is androidx.lifecycle.n_2) {
                        lifecycle.m033(owner)
                    }
                    lifecycle.m033(observer)
                }
                holder.c = null
                return Unit
            }
            else -> {
                // Reached for caseIndex 5, 6, 11 and any value below 0 or above 19; a payload that
                // is not a ResultHolder throws ClassCastException.
                return payload as ResultHolder
            }
        }
    }

    companion object {
        // Logs the call for SafeDK and starts the activity only when an intent is given
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
