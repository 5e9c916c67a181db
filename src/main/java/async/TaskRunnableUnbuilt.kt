/*
 * Carries out one TaskRunnable by its type code. Each branch casts target and argument to the
 * types that code expects and performs one step. The steps include sending an app event under
 * crash guards, forwarding consent results, swapping a video surface, pushing constraint state,
 * wiring deferred providers, cancelling work, completing futures and applying playback updates to
 * a player. A mismatched target or argument throws ClassCastException, and a code that is not
 * listed falls to the last branch. All state lives in the target objects.
 */
package async

import ai.CacheSync
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.Surface
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkDatabase
import cache.CacheOwner
import callbackapi.CallbackResult
import callbacks.CallbackHost
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import components.ContextWorkerHolder
import components.PendingProvider
import concurrency.PriorityThreadFactory
import concurrency.ResultFuture
import app.consent.ConsentCallback2
import consentdata.ConsentFailure
import consentdata.ConsentStatus
import constraints.ConstraintObserver
import consumers.ValueConsumer
import app.crash2.CrashGuard
import fonts.FontLoadCallback
import inject.ValueProvider
import machine.StateMachineOwner
import machineevents.MachineEvent
import mediautil.Checks
import mediautil.WorkManagerNames
import messaging.TokenSource
import playback.CompositeTimeline
import playback.PlaybackState
import playback.PlayerCore
import playback.PlayerListener
import playbackinfo.InfoUpdate
import settings.FlagStore
import suggestions.SuggestedEventSender
import support.AuthClient
import tasks.ScheduledTask
import timeline.MediaTimeline
import timeline.TimelinePeriod
import trackers.StateTracker
import app.work.WorkManagerImpl
import workcancel.WorkCanceller
import workdata.WorkSpecQuery
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.q_2

// Kinds of TaskRunnable that the program never builds: library runnables merged in with the app's
// (Facebook app events and suggested events, the ads consent SDK's callbacks, media3 video and
// player updates, WorkManager's constraint trackers and cancellation, androidx fonts, Firebase
// components, executors, messaging and flags, a cache sync). They stay out of the build (README).
internal fun TaskRunnable.runUnbuilt() {
        when (type) {
            0 -> {
                val applicationId = target as String
                val event = argument as com.facebook.appevents.n05v
                // Each layer runs only while CrashGuard.isCrashing is false for its class. A
                // Throwable from a layer goes to handleThrowable under that class instead of
                // leaving the runnable, so a failing send does not stop the caller.
                if (!CrashGuard.isCrashing(AnalyticsReporter::class.java)) {
                    try {
                        // The single event is wrapped in a list, because sendEvents takes a
                        // collection.
                        val events = AuthClient.wrapInList(event)
                        if (!CrashGuard.isCrashing(EventDispatcher::class.java)) {
                            try {
                                EventDispatcher.instance.sendEvents(EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(EventDispatcher::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(AnalyticsReporter::class.java, e)
                    }
                }
            }
            1 -> (target as StateMachineOwner).dispatch(argument as MachineEvent)
            // Types 2 to 5 each pass the argument to one method of the host's callback, which must
            // be a ConsentCallback2 or the cast throws.
            2 -> (((target as CallbackHost).callback) as ConsentCallback2).onResult(argument as CallbackResult)
            3 -> (((target as CallbackHost).callback) as ConsentCallback2).onValue((argument as q_2).a)
            4 -> (((target as CallbackHost).callback) as ConsentCallback2).onStatus(argument as ConsentStatus)
            5 -> (((target as CallbackHost).callback) as ConsentCallback2).onFailure(argument as ConsentFailure)
            6 -> {
                val renderer = target as video.SurfaceRenderer
                val surfaceTexture = argument as SurfaceTexture
                val surfaceTexture2 = renderer.surfaceTexture
                val surface = renderer.surface
                // A new Surface is built on the incoming texture and stored, then handed to every
                // listener's player. Only after that are the old texture and surface released, so
                // no player is left pointing at a released surface.
                val surface2 = Surface(surfaceTexture)
                renderer.surfaceTexture = surfaceTexture
                renderer.surface = surface2
                // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added during
                // the loop is not visited and removal does not break the loop.
                for (listener in renderer.surfaceListeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setVideoOutput(surface2)
                }
                // On the first swap there is no old texture or surface, so the safe calls skip the
                // release.
                surfaceTexture2?.release()
                surface?.release()
            }
            7 -> {
                val list = target as List<*>
                val tracker = argument as StateTracker
                // Every observer is given the tracker's current state, which is read again for
                // each observer.
                list.forEach { (it as ConstraintObserver).onConstraintChanged(tracker.currentState) }
            }
            8 -> {
                val buttonText = argument as String
                val eventName = target as String
                SuggestedEventSender.processPrediction(eventName, buttonText, FloatArray(0))
            }
            9 -> {
                val holder = target as PendingProvider
                val provider = argument as ValueProvider
                // The delegate starts as the shared empty provider, so a second provide finds it
                // replaced and throws.
                if (holder.delegate !== PendingProvider.emptyProvider) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the pending handler, clearing it and setting the delegate happen together
                // under the holder's lock. handle then runs after the lock is released, so it does
                // not hold the holder's monitor.
                val handler = synchronized(holder) {
                    val pending = holder.handler
                    holder.handler = null
                    holder.delegate = provider
                    pending
                }
                handler.handle(provider)
            }
            10 -> {
                val holder = target as ContextWorkerHolder
                val listener = argument as ValueProvider
                // While values is null the provider waits in pendingProviders. Once values exists,
                // the provider's value is read at once and added. The lock keeps the null check
                // and the add as one step.
                synchronized(holder) {
                    if (holder.values == null) {
                        holder.pendingProviders.add(listener)
                    } else {
                        holder.values.add(listener.get())
                    }
                }
            }
            11 -> (target as FontLoadCallback).onFontLoaded(argument as Typeface?)
            12 -> {
                val workDatabase = target as WorkDatabase
                val workManagerImpl = argument as WorkManagerImpl
                // Every id the query returns is cancelled one at a time through the same manager.
                val workSpecStore = workDatabase.n()
                (AuthClient.runQuery(workSpecStore.database, true, false, WorkSpecQuery(4)) as List<String>)
                    .forEach { WorkCanceller.cancel(workManagerImpl, it) }
            }
            // The UUID is cancelled in its string form, the same path type 12 uses for each id.
            13 -> WorkCanceller.cancel(target as WorkManagerImpl, (argument as UUID).toString())
            14 -> {
                val wrappedRunnable = target as PriorityThreadFactory
                val runnable = argument as Runnable
                // The priority and the optional StrictMode policy are set on the current thread
                // before the wrapped runnable runs on it. A null policy leaves the thread's policy
                // as it was.
                android.os.Process.setThreadPriority(wrappedRunnable.priority)
                wrappedRunnable.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }
            15 -> {
                val callable = target as Callable<*>
                val taskCompletionSource = (argument as ScheduledTask).future as ResultFuture
                // Any Exception from call completes the future exceptionally instead of
                // propagating. An Error is not caught.
                try {
                    val call = callable.call()
                    taskCompletionSource.complete(call)
                } catch (exception: Exception) {
                    taskCompletionSource.completeExceptionally(exception)
                }
            }
            // The consumer gets a snapshot taken when this runs, not a live view.
            16 -> (argument as ValueConsumer).accept((target as WorkManagerNames).snapshot())
            25 -> (target as app.resources2.PushLifecycleCallbacksUnbuilt).trackNotificationIntent(argument as android.content.Intent)
            23 -> {
                val flagStore = argument as FlagStore
                val str = target as String
                // The flag named by target is always written as false.
                val bool = java.lang.Boolean.FALSE
                flagStore.setFlag(str, bool)
            }
            24 -> {
                val player = target as PlayerCore
                val update = argument as InfoUpdate
                // pendingAcks counts acknowledgements still owed. Each update subtracts its own,
                // and the state is applied only when the count reaches zero. Example: with 3
                // pending, an update acking 2 leaves 1, so nothing is applied yet.
                val i2 = player.pendingAcks - update.operationAcks
                player.pendingAcks = i2
                // The discontinuity is remembered across updates, so one reported in an early
                // update is still applied when the count reaches zero. A later discontinuity
                // overwrites the reason.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (i2 == 0) {
                    val newTimeline = (update.playbackState as PlaybackState).timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if ((!player.playbackState.timeline.isEmpty()) && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline with one child per
                        // source snapshot. checkState enforces the equal count, and each snapshot
                        // takes the child at its own index.
                        val compositeTimeline = newTimeline as CompositeTimeline
                        val otherTimelines = Arrays.asList(*compositeTimeline.timelines)
                        Checks.checkState(otherTimelines.size == player.sourceSnapshots.size)
                        for (i3 in otherTimelines.indices) {
                            player.sourceSnapshots[i3].timeline = otherTimelines[i3] as MediaTimeline
                        }
                    }
                    // j2 keeps this constant unless a changed discontinuity sets it below.
                    var j2 = -9223372036854775807L
                    val z_2 = if (player.pendingDiscontinuity) {
                        val newState = update.playbackState as PlaybackState
                        // The discontinuity counts as changed unless the new period id matches the
                        // current one and its start equals the current position.
                        val changed = !(newState.periodId == player.playbackState.periodId &&
                            newState.discontinuityStartUs == player.playbackState.positionUs)
                        if (changed) {
                            // For an empty timeline or an ad period the start is used as it
                            // stands. Otherwise the period's offset in its window is added.
                            // Example: an offset of 2000000 us and a start of 500000 us give
                            // 2500000 us.
                            if (newTimeline.isEmpty() || newState.periodId.isAd()) {
                                j2 = newState.discontinuityStartUs
                            } else {
                                val periodUid = newState.periodId.periodUid
                                val period: TimelinePeriod = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                j2 = period.positionInWindowUs + newState.discontinuityStartUs
                            }
                        }
                        changed
                    } else false
                    // The flag is cleared whether or not the discontinuity counted as changed, so
                    // it does not carry into the next batch of updates.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackState(
                        update.playbackState as PlaybackState, 1, z_2, player.pendingDiscontinuityReason, j2, -1, false,
                    )
                }
            }
            26 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val taskCompletionSource = argument as TaskCompletionSource<Any>
                // The result or the exception goes into the completion source, so the caller's
                // Task finishes either way. Only Exception is caught. Type 27 follows the same
                // pattern with the token source.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.m011())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            27 -> {
                val tokenSource = target as TokenSource
                val taskCompletionSource = argument as TaskCompletionSource<Any>
                try {
                    taskCompletionSource.setResult(tokenSource.fetch())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            28 -> {
                val cacheOwner = target as CacheOwner
                val list2 = argument as LongSparseArray<*>
                CacheSync.sync(
                    cacheOwner, list2
                )
            }
            else -> PlayerView.m011(target as PlayerView, argument as Bitmap?)
        }
}
