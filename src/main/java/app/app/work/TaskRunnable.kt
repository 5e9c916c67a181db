/*
 * Bundles many unrelated deferred actions into one Runnable. Each instance stores three untyped
 * arguments and an integer kind, and run() casts the arguments to the types that kind expects
 * before acting on them. Kinds 0 and 1 share Processor state. Kind 1 loads a WorkSpec, starts a
 * worker under processor.lock, and schedules a kind-0 instance for when the worker's future
 * completes; that instance then clears the worker's entry and notifies listeners. Other kinds
 * forward to static helpers or do small jobs such as an HTTPS post, cancelling work by name, or
 * updating a chat screen or media period queue.
 */
package app.work

import ads.AdController
import ai.interior.design.home.renovation.app.model.PendingPurchase
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import analytics.EventReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.fragment.app.m1_2
import androidx.fragment.app.r1_2
import androidx.fragment.app.y1_2
import androidx.media3.common.Player
import androidx.work.impl.WorkDatabase
import callbacks.ResultCallback
import collections.FrozenList
import collections.ListBuilder
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.b1_2
import com.applovin.impl.b8_2
import com.applovin.impl.g5_2
import com.applovin.impl.j4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r0_2
import com.applovin.impl.t4_2
import com.applovin.impl.u4_2
import com.applovin.impl.v0_2
import com.applovin.impl.v3_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapters.ApplovinNativeInterstitialAdapter
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.tasks.TaskCompletionSource
import app.binding.FragmentChatBinding
import common.PeriodQueueTracker
import concurrent.DelegatingFuture
import coroutines.JobFactory
import coroutines.TaskDispatcher
import app.network.constraints.DatabaseUtils
import executor.MainThreadExecutor
import holders.ValueHolder
import ids.WorkSpecIds
import logging.Logger
import messaging.IntentHandlerService
import model.WorkSpec
import omsdk.ObstructionType
import operations.WorkCanceller
import playback.PlayerSession
import app.render.coroutine.ItemBillingBinding
import scope.CoroutineContexts
import source.PeriodId
import app.history2.DeferredTask
import timeline.TimelinePeriod
import toolbar.FloatingActionModeCallback
import toolbar.TextToolbar
import toolbar.ToolbarCallback
import toolbar.ToolbarSession
import worker.RuntimeExtras
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import javax.net.ssl.HttpsURLConnection

// Runs one of several deferred actions, selected by [kind], on the three stored arguments.
class TaskRunnable(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val kind: Int) : Runnable {

    /**
     * Sets kind 25, the HTTPS post, with the URL, token and body in that order. The helper
     * argument is accepted but never stored.
     */
    constructor(helper: EventReporter, firstArg: String, secondArg: String, thirdArg: String) :
        this(firstArg, secondArg, thirdArg, 25)

    override fun run() {
        // Every kind outside 0 through 28, including negative ones, falls into the final else
        // branch. An argument of the wrong type fails with ClassCastException when it is cast.
        when (kind) {
            0 -> {
                // Kind 0 is the completion callback that kind 1 registers on a worker's future.
                // The arguments are the processor, that future and the wrapper that was started.
                val processor = firstArg as Processor
                val future = secondArg as DelegatingFuture
                val state = thirdArg as ScreenHolder
                var reschedule: Boolean
                // An interrupted or failed future counts as reschedule = true, so listeners are
                // told to retry rather than treat the work as finished.
                try {
                    reschedule = (future.delegate.get() as Boolean)
                } catch (exception: InterruptedException) {
                    reschedule = true
                } catch (exception: ExecutionException) {
                    reschedule = true
                }
                synchronized(processor.lock) {
                    val generationalId = WorkSpecIds.generationalId(state.workSpec)
                    val id = generationalId.kind
                    val previous = processor.getWorkerWrapperUnsafe(id)
                    // The entry is cleared only if the map still holds this exact wrapper. A newer
                    // wrapper already registered for the same id is left in place.
                    if (previous == state) {
                        processor.cleanUpWorkerUnsafe(id)
                    }
                    Logger.get().debug(
                        Processor.TAG,
                        Processor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule
                    )
                    // Listeners are called while processor.lock is still held, so they run before
                    // any other thread can change the processor's maps.
                    for (listener in processor.outerListeners) {
                        (listener as ExecutionListener).onExecuted(generationalId, reschedule)
                    }
                }
            }

            1 -> {
                // Kind 1 starts the work for workLauncher's id. The optional third argument
                // supplies runtime extras for the new worker.
                val reservedWork = firstArg as ItemBillingBinding
                val workLauncher = secondArg as WorkCallable
                val startStopToken = thirdArg as RuntimeExtras?
                val processor = reservedWork.processor as Processor
                val id = workLauncher.kind
                val workSpecId = id.kind
                // The same tags list goes to the transaction runnable and later to the
                // WorkerWrapper.
                val tags = java.util.ArrayList<Any>()
                val runnable = SymbolSpec(
                    processor,
                    tags,
                    workSpecId,
                    0
                )
                // Reads the WorkSpec inside a database transaction. A null result means no spec
                // exists for this id, and the run is reported as executed without starting
                // anything.
                val workSpec =
                    processor.workDatabase.runInTransaction(DeferredTask(runnable, 9)) as WorkSpec?
                if (workSpec == null) {
                    Logger.get().warning(
                        Processor.TAG,
                        "Didn't find WorkSpec for id $id"
                    )
                    processor.runOnExecuted(id)
                    return
                }
                synchronized(processor.lock) {
                    if (processor.isEnqueued(workSpecId)) {
                        val workSet = processor.workRuns[workSpecId] as MutableSet<WorkCallable>
                        // When the id is already enqueued, the first registered launcher's owner
                        // is compared with this one. On a match the launcher joins the existing
                        // run; otherwise runOnExecuted reports this id without starting a second
                        // worker.
                        if (workSet.iterator().next().kind.owner == id.owner) {
                            workSet.add(workLauncher)
                            Logger.get().debug(
                                Processor.TAG,
                                "Work $id is already enqueued for processing"
                            )
                        } else {
                            processor.runOnExecuted(id)
                        }
                        return
                    }
                    // Rejects a stale request. For example, with id.owner = 2 and
                    // workSpec.generation = 3 the request belongs to an older generation and is
                    // only reported as executed.
                    if (workSpec.generation != id.owner) {
                        processor.runOnExecuted(id)
                        return
                    }
                    val launcher = WorkerWrapper(
                        processor.appContext,
                        processor.configuration,
                        processor.workTaskExecutor,
                        processor,
                        processor.workDatabase,
                        workSpec,
                        tags
                    )
                    // Runtime extras are set only when a token was given; otherwise the launcher
                    // keeps whatever extras it was built with.
                    if (startStopToken != null) {
                        launcher.runtimeExtras = startStopToken
                    }
                    val workerWrapper = ScreenHolder(launcher)
                    val dispatcher = workerWrapper.workTaskExecutor.taskDispatcher as TaskDispatcher
                    // Runs the wrapper's work as a coroutine on the task dispatcher combined with
                    // a fresh job, and returns a future for the result.
                    val workerFuture = com.facebook.appevents.c.d(
                        CoroutineContexts.plus(
                            dispatcher,
                            JobFactory.newJob()
                        ), ChatEffect(
                            workerWrapper,
                            null,
                            1
                        )
                    )
                    // This kind-0 callback takes processor.lock itself. When it runs on another
                    // thread, it cannot clean up until this block has filled enqueuedWorkMap and
                    // workRuns and released the lock.
                    val onExecuted = TaskRunnable(
                        processor,
                        workerFuture,
                        workerWrapper,
                        0
                    )
                    val listener = processor.workTaskExecutor
                    workerFuture.delegate.addListener(onExecuted, listener.mainThreadExecutor as MainThreadExecutor)
                    processor.enqueuedWorkMap[workSpecId] = workerWrapper
                    // A new run starts with a set holding only this launcher. Later launchers with
                    // the same owner are added by the branch above.
                    val workSet: MutableSet<WorkCallable> = HashSet()
                    workSet.add(workLauncher)
                    processor.workRuns[workSpecId] = workSet
                }
                Logger.get().debug(
                    Processor.TAG,
                    Processor::class.java.simpleName + ": processing $id"
                )
            }

            2 -> {
                val p1 = firstArg as ViewGroup
                val p2 = secondArg as View
                val p3 = thirdArg as androidx.fragment.app.n05v
                // Ends the pending view transition for p2 on its parent before the follow-up call
                // on p3.
                p1.endViewTransition(p2)
                p3.m033.m011.m033(p3)
            }
            3 -> {
                val inFragment: androidx.fragment.app.a0_2 = ((firstArg as y1_2)).m033
                val outFragment: androidx.fragment.app.a0_2 = ((secondArg as y1_2)).m033
                val ft: androidx.fragment.app.f_2 = thirdArg as androidx.fragment.app.f_2
                // When ft.e is true, the outgoing fragment's enter-transition callback is fetched;
                // otherwise the incoming fragment's is. The returned value is not kept.
                val isBack: Boolean = ft.e
                val transitionImpl: r1_2? = m1_2.m011
                if (isBack) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            4 -> {
                // Kinds 4 through 20 each pass the three cast arguments unchanged, in order, to a
                // single static method and do nothing else.
                com.amazon.aps.ads.util.adview.n07t.m011(
                    firstArg as com.amazon.aps.ads.util.adview.n07t,
                    secondArg as String,
                    thirdArg as ValueCallback<String>
                )
            }

            5 -> {
                DtbOmSdkSessionManager.m033(
                    firstArg as DtbOmSdkSessionManager,
                    secondArg as View,
                    thirdArg as ObstructionType
                )
            }

            6 -> {
                com.applovin.impl.adview.a_2.m055(
                    firstArg as com.applovin.impl.adview.a_2,
                    secondArg as String,
                    thirdArg as String
                )
            }
            7 -> {
                b1_2.m011(firstArg as b1_2, secondArg as com.applovin.impl.sdk.ad.b_2, thirdArg as ResultCallback)
            }

            8 -> {
                b1_2.m022(firstArg as b1_2, secondArg as List<*>, thirdArg as ResultCallback)
            }

            9 -> {
                b8_2.m055(
                    firstArg as b8_2,
                    secondArg as com.applovin.impl.sdk.network.e_2,
                    thirdArg as AppLovinPostbackListener
                )
            }

            10 -> {
                g5_2.m022(firstArg as g5_2, secondArg as u4_2, thirdArg as t4_2.a_2)
            }

            11 -> {
                j4_2.m033(firstArg as j4_2, secondArg as Executor, thirdArg as j4_2.b_2)
            }

            12 -> {
                l2_2.s(firstArg as MaxAdReviewListener, secondArg as String, thirdArg as MaxAd)
            }

            13 -> MaxAdViewImpl.m011(
                firstArg as MaxAdViewImpl,
                secondArg as com.applovin.impl.mediation.ads.a_2.a_3,
                thirdArg as com.applovin.impl.mediation.d_2.b_2
            )

            14 -> MaxFullscreenAdImpl.b_2.m011(
                firstArg as MaxFullscreenAdImpl.b_2,
                secondArg as String,
                thirdArg as MaxError
            )

            15 -> com.applovin.impl.sdk.network.b_2.m022(
                firstArg as com.applovin.impl.sdk.network.b_2,
                secondArg as com.applovin.impl.sdk.network.d_2,
                thirdArg as AppLovinPostbackListener
            )

            16 -> v0_2.m011(firstArg as v0_2, secondArg as r0_2, thirdArg as Activity)

            17 -> v3_2.m022(firstArg as v3_2, secondArg as View, thirdArg as List<*>)

            18 -> v3_2.m033(firstArg as v3_2, secondArg as String, thirdArg as Runnable)

            19 -> z1_2.m022(firstArg as z1_2, secondArg as com.applovin.impl.y1_2, thirdArg as List<*>)

            20 -> ApplovinNativeInterstitialAdapter.m011(
                firstArg as ApplovinNativeInterstitialAdapter,
                secondArg as MaxInterstitialAdapterListener,
                thirdArg as Activity
            )

            21 -> {
                // If m100 throws com.facebook.d_2, j is still called, with null values and the
                // exception in place of the bundle.
                val handler = firstArg as com.facebook.login.n02z
                val request = secondArg as com.facebook.login.h_2
                val values = thirdArg as Bundle?
                try {
                    handler.m100(request, values)
                    handler.j(request, values, null)
                } catch (exception: com.facebook.d_2) {
                    handler.j(request, null, exception)
                }
            }

            22 -> {
                // com.facebook.m_2 is caught before com.facebook.d_2. An m_2 error has its fields
                // passed to h, while any other d_2 error passes only its message.
                val request = firstArg as com.facebook.login.r_2
                val loginResult = secondArg as com.facebook.login.h_2
                val managedTurbines = thirdArg as Bundle?
                try {
                    request.m100(loginResult, managedTurbines)
                    request.i(loginResult, managedTurbines)
                } catch (exception: com.facebook.m_2) {
                    val loginError = exception.a
                    request.h(loginResult, loginError.d, loginError.m011(), loginError.b.toString())

                } catch (exception: com.facebook.d_2) {
                    request.h(loginResult, null, exception.message, null)
                }
            }

            23 -> {
                // Kind 23 shows an ad for the given placement string in the given activity.
                val metaData = firstArg as AdController
                metaData.showAd(
                    secondArg as String,
                    (thirdArg as Activity)
                )
            }
            24 -> {
                // Kind 24 looks up the ids linked to name and cancels each one through the
                // manager.
                val workDatabase = firstArg as WorkDatabase
                val name = secondArg as String
                val manager = thirdArg as WorkManagerImpl
                val dependency = workDatabase.n()

                // The query runs as a blocking call on the database. An empty result list cancels
                // nothing.
                val itemType = DatabaseUtils.performBlocking(
                    dependency.database,
                    true,
                    false,
                    PendingPurchase(name, 12)
                ) as List<*>

                val iterator = itemType.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as String
                    // Each result is cast to String, so the query must return only ids.
                    WorkCanceller.cancel(manager, next)
                }

            }

            25 -> {
                // Posts the event data and logs the server's response.
                val url = firstArg as String
                val token = secondArg as String
                val data = thirdArg as String
                var connection: HttpsURLConnection? = null
                var outputStream: BufferedOutputStream? = null
                var inputStream: BufferedInputStream? = null
                try {
                    // The body is written only when configureConnection accepts the connection and
                    // token; otherwise nothing is sent and the streams stay null.
                    connection = URL(url).openConnection() as HttpsURLConnection
                    if (EventReporter.configureConnection(connection, token)) {
                        outputStream = BufferedOutputStream(connection.outputStream)
                        // toByteArray() encodes the body as UTF-8, the Kotlin default.
                        outputStream.write(data.toByteArray())
                        outputStream.flush()
                        Log.d("k", "Sending the event data: $data")
                        val responseCode = connection.responseCode
                        Log.d("k", "Response code received : $responseCode")
                        // Only a 200 response is read, with a single read of at most 1024 bytes,
                        // so longer responses appear truncated in the log.
                        if (responseCode == 200) {
                            val buffer = ByteArray(1024)
                            inputStream = BufferedInputStream(connection.inputStream)
                            inputStream.read(buffer)
                            Log.d("k", "Response received: " + String(buffer))
                        }
                    }
                } catch (exception: RuntimeException) {
                    Log.e("k", "Error in sendData: ", exception)
                } catch (exception: IOException) {
                    Log.e("k", "Error in sendData: ", exception)
                } finally {
                    // Runs on success and on failure, and receives null for any stream or
                    // connection that was never opened.
                    EventReporter.close(inputStream, outputStream, connection)
                }
            }

            26 -> {
                val toolbar = firstArg as TextToolbar
                val callback = secondArg as ToolbarCallback
                val session = thirdArg as ToolbarSession
                // Mode type 1 asks for a floating action mode, which wraps the callback.
                val mode = toolbar.view.startActionMode(FloatingActionModeCallback(callback), 1)
                // The result is stored even when null, so the toolbar never keeps an earlier mode
                // after a failed start.
                toolbar.actionMode = mode
                if (mode == null) {
                    // No action mode could be started, so the session is closed immediately
                    // instead of being left open.
                    session.close()
                }
            }

            27 -> {
                val fragment = firstArg as AssistantChatFragment
                val message = secondArg as String
                val streaming = thirdArg as ValueHolder
                // Every message reaches the view model, including the end and error markers,
                // together with the current streaming flag.
                fragment.viewModel().updateMessage(message, streaming.value as Boolean)
                // The stop icon is hidden only on the first terminal marker in a row. For example,
                // last "hi" then "#!end--" hides it, and a following "#!error--" changes nothing
                // because the last message is already a marker.
                if ((message == "#!end--" || message == "#!error--") &&
                    fragment.lastMessage != "#!end--" &&
                    fragment.lastMessage != "#!error--"
                ) {
                    // The binding must be present here; the !! throws if the fragment's view has
                    // been destroyed.
                    val binding = fragment.binding!!
                    val ivStop = (binding as FragmentChatBinding).ivStop
                    ivStop.visibility = 8
                }
                // Recorded after the check above, so the comparison always uses the message from
                // the previous run.
                fragment.lastMessage = message
            }

            28 -> {
                val session = firstArg as PlayerSession
                val builder = secondArg as ListBuilder
                val mediaPeriodId = thirdArg as PeriodId
                val collector = session.collector
                val periods = builder.build()
                val tracker = collector.queueTracker
                val player: Player = collector.player
                // The queue is replaced with a frozen copy, so later changes to the builder do not
                // affect the tracker.
                tracker.periodQueue = FrozenList.copyOf(periods)
                // With periods [A, B] and mediaPeriodId B, playing becomes A and reading becomes
                // B. An empty list leaves both as they were.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods[0] as PeriodId
                    tracker.readingPeriod = mediaPeriodId
                }
                // The current period is computed only when none is set, using the new queue, the
                // playing period and the tracker's period.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.periodQueue as FrozenList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Timelines are refreshed last, after the queue and periods are updated.
                tracker.updateTimelines(player.h())
            }

            else -> {
                // This fallback handles the intent and then completes the task source.
                val sharedPreferences = firstArg as IntentHandlerService

                val previewAPI = secondArg as Intent?

                val unit = thirdArg as TaskCompletionSource<Any?>

                try {
                    sharedPreferences.handleIntent(previewAPI)
                } finally {
                    // The task is completed in finally, so waiters are released even when
                    // handleIntent throws; the exception still propagates afterwards.
                    unit.setResult(null)
                }
            }
        }
    }
}
