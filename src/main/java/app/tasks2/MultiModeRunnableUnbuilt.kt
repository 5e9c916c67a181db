/*
 * Runs one of many unrelated jobs, chosen by mode, on the two payloads runnable and runnable2,
 * which each branch casts to what it needs. Most branches work inline, while modes 10, 11 and 12
 * hand off to private helpers. The fallback branch renders a LaTeX item through render and turns
 * to the configured error handler when rendering throws. Some modes write back into runnable while
 * they run: workOnQueue stores the current task there and runDispatchWorker stores the next one,
 * so for these modes the field changes during the run. Modes 15, 17, 18 and 20 all answer a Play
 * Billing callback with the same timeout result.
 */
package app.tasks2

import android.app.Application
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.recyclerview.widget.i_2
import androidx.recyclerview.widget.j_2
import androidx.recyclerview.widget.k_2
import androidx.recyclerview.widget.n07t
import apps.AppRegistry
import billing.AcknowledgeCallback
import billing.BillingResult
import billing.CleanupActivityAction
import billing.PlayBillingClient
import com.bumptech.glide.n06f
import com.google.android.gms.common.api.internal.f0
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.auth.FirebaseAuth
import constraints.ConstraintListeners
import consume.ConsumeCallback
import consumers.ValueConsumer
import coroutinecontext.EmptyContext
import coroutines.StateMachineOwner
import coroutines.TaskDispatcher
import coroutines.ChatStyle
import kotlinx.coroutines.launch
import dispatching.DispatchUtils
import dispatching.LimitedDispatcher
import drawing.FirstDrawListener
import fonts.FontCallback
import foreground.ForegroundDispatcher
import holders.ValueHolder
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import latex.LatexItem
import latex.LatexRenderer
import latextheme.LatexTheme
import listeners.MultiModeListener
import mathdrawing.LatexDrawable
import mathdrawing.LatexDrawableBuilder
import app.handler.EventBus
import messaging.PurchasesCallback
import mlerrors.MlException
import monitoring.ProductDetailsCallback
import monitoring.StartupTrace
import purchases.PurchaseUpdateListener
import queues.PendingPostQueue
import recreation.RecreationCallbacks
import recreation.RecreationHelper
import sequential.SequentialExecutor
import serial.SerialTaskQueue
import serialexec.TaskExecutor
import support.DialogHolder
import taskexecutor.WorkTaskExecutor
import threading.MainThread
import tokens.ErrorDetails
import tracking.CleanupReference
import tracking.RefCountedResource
import typefaces.TypefaceRequest
import web.WebViewScripts
import workcore.Logger2
import workcore.WorkConstraints
import workdelay.DelayedWorkTracker
import workids.WorkIds
import workspec.WorkLaunchAction

// Modes of MultiModeRunnable that the program never builds: library runnables merged in with the
// billing screen's caption ticker (recyclerview's list differ, WorkManager, Firebase auth and
// performance, EventBus's poster, Play Billing client callbacks, serial and sequential executors,
// material's swipe-dismiss settling, ML Kit, fonts, activity recreation, reference queues, webkit
// scripts, the LaTeX renderer), with their constructors, toString and worker methods. They stay
// out of the build (README).
//
// Members of the moved kinds that an extension cannot hold (constructors, toString), as they stood
// in the hub:
/*
    // Same as the primary constructor, with the two payloads given in reverse order.
    constructor(mode: Int, runnable2: Any?, runnable: Any?, swapped: Boolean) : this(mode, runnable, runnable2)

    /**
     * Mode 28 keeps the WebView in runnable and the script in runnable2.
     */
    constructor(scripts: WebViewScripts, webView: WebView, script: String) : this(28, webView, script)

    /**
     * The app name is checked non-empty here, so an empty name fails at construction rather than
     * when the task runs.
     */
    constructor(refresher: ErrorDetails, appName: String) : this(9, Preconditions.checkNotEmpty(appName), refresher)

    /**
     * Mode 13 gets its own queue. Each run polls exactly one post, so each scheduling needs one
     * enqueued post.
     */
    constructor(eventBus: EventBus) : this(13, PendingPostQueue(25, false), eventBus)

    /**
     * Mode 11 starts with no current task. workOnQueue fills runnable per task, and toString reads
     * it.
     */
    constructor(executor: SequentialExecutor) : this(11, null, executor)

    /**
     * Mode 21 keeps the view to repost on and the behavior whose drag helper it settles.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(21, view, behavior)

    override fun toString(): String {
        when (mode) {
            11 -> {
                // While a task runs, it is reported. Otherwise the executor's worker state is
                // shown.
                val runnable = this.runnable as Runnable?
                return if (runnable != null) {
                    "SequentialExecutorWorker{running=$runnable}"
                } else {
                    val lockState = (runnable2 as SequentialExecutor).workerRunningState
                    // workOnQueue sets 4 while draining and 1 when idle. Unknown values print as
                    // "null".
                    val queueState: String = when (lockState) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }
                    "SequentialExecutorWorker{state=$queueState}"
                }
            }

            0 -> {
                // Links one holder carrying the callback onto the helper's tail before rendering
                // the helper.
                val helper = DialogHolder(
                    MultiModeRunnable::class.java.simpleName,
                    17
                )
                val callback = runnable2 as k0_2
                val nullHolder = ValueHolder('\u0000', 5)
                (helper.holderTail as ValueHolder).next = nullHolder
                helper.holderTail = nullHolder
                nullHolder.value = callback
                return helper.toString()
            }
        }
        return super.toString()
    }
*/

    fun MultiModeRunnable.render() {
        // Builds a drawable for one formula. Block items use the theme's blockTextSize with align
        // 1, and inline items use inlineTextSize with the builder's default alignment. A size of
        // zero or less falls back to 0.0f, so a blockTextSize of -1 gives textSize 0.0f.
        val plugin = runnable2 as LatexRenderer
        val config = plugin.config
        val item = runnable as LatexItem
        val isBlock = item.isBlock
        val latex = item.latex
        val minSize = 0.0f
        val drawable: LatexDrawable
        if (isBlock) {
            val theme = config.theme as LatexTheme
            val builder = LatexDrawableBuilder(latex)
            val blockSize = theme.blockTextSize
            builder.textSize = if (blockSize > 0.0f) blockSize else minSize
            builder.align = 1
            drawable = LatexDrawable(builder)
        } else {
            val theme = config.theme as LatexTheme
            val builder = LatexDrawableBuilder(latex)
            val inlineSize = theme.inlineTextSize
            builder.textSize = if (inlineSize > 0.0f) inlineSize else minSize
            drawable = LatexDrawable(builder)
        }
        // The drawable is not applied on the calling thread. It is posted on plugin.handler for
        // the current uptime, with the item as the message token.
        plugin.handler.postAtTime(f0(plugin, item, drawable, 7), item, SystemClock.uptimeMillis())
    }

    // Drains the executor's queue; state 4 marks a running worker and state 1 an idle one.
    fun MultiModeRunnable.workOnQueue() {
        // workerStarted makes the state check run only on the first pass of each call. A state of
        // 4 there means another worker is draining, and this call leaves without touching the
        // queue; otherwise it counts the run and claims the queue by setting 4.
        var workerStarted = false
        var interruptedDuringTask = false
        try {
            while (true) {
                val executor = runnable2 as SequentialExecutor
                val hasTask = synchronized(executor.queue) {
                    if (!workerStarted) {
                        if (executor.workerRunningState == 4) {
                            return@synchronized false
                        }
                        executor.workerRunCount += 1L
                        executor.workerRunningState = 4
                        workerStarted = true
                    }
                    // Polling, and setting state 1 when the queue is empty, happen in one locked
                    // block, so no other holder of the queue lock sees an empty queue while state
                    // 4 is still set.
                    runnable = executor.queue.poll() as Runnable?
                    if (runnable == null) {
                        executor.workerRunningState = 1
                        false
                    } else {
                        true
                    }
                }
                if (!hasTask) {
                    break
                }
                // Thread.interrupted() clears the interrupt flag before each task and the flag is
                // remembered, so one task's interrupt does not leak into the next. The flag is set
                // again on the thread after the loop ends, or when a Throwable escapes.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    (runnable as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from a task is logged and the loop moves on to the next
                    // task; an Error or any other Throwable leaves through the outer catch.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + runnable as Runnable?, e)
                } finally {
                    // runnable holds a task only while that task runs; clearing it here keeps
                    // toString from reporting a finished task as running.
                    runnable = null
                }
            }
        } catch (e: Throwable) {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
            throw e
        }
        if (interruptedDuringTask) {
            Thread.currentThread().interrupt()
        }
    }

    private fun MultiModeRunnable.runSerialTask() {
        // scheduleNext runs under the executor's lock in finally, so the next task is scheduled
        // even when this one throws.
        try {
            (runnable2 as Runnable).run()
        } finally {
            synchronized((runnable as TaskExecutor).lock) {
                (runnable as TaskExecutor).scheduleNext()
            }
        }
    }

    private fun MultiModeRunnable.runSequentialWorker() {
        try {
            workOnQueue()
        } catch (e: Error) {
            // An Error leaving workOnQueue would leave the state at 4, and every later worker
            // would then quit at its first-pass check. Resetting the state to 1 under the same
            // queue lock lets the next worker drain, and the Error is then rethrown.
            val executor = runnable2 as SequentialExecutor
            synchronized(executor.queue) {
                executor.workerRunningState = 1
            }
            throw e
        }
    }

    private fun MultiModeRunnable.runDispatchWorker() {
        try {
            // Runs tasks back to back: first the current one, then whatever nextTask() returns,
            // stopping when it returns null. A task's Throwable goes to BuildersKt.handleException
            // with EmptyContext and does not end the loop.
            var fairnessCounter = 0
            while (true) {
                try {
                    (runnable as Runnable).run()
                } catch (e: Throwable) {
                    BuildersKt.handleException(e, EmptyContext.instance)
                }
                val next = (runnable2 as LimitedDispatcher).nextTask() ?: return
                // The next task is stored in runnable before the fairness check, so when this
                // worker is redispatched it resumes with that task.
                runnable = next
                // After 16 tasks, hand the worker back to the underlying dispatcher if it asks for it.
                if (++fairnessCounter >= 16) {
                    // The counter is never reset. If no dispatch is needed after the 16th task,
                    // the check repeats after every later task.
                    val limited = runnable2 as LimitedDispatcher
                    if (DispatchUtils.isDispatchNeeded(limited.dispatcher, limited)) {
                        DispatchUtils.dispatch(limited.dispatcher, limited, this)
                        return
                    }
                }
            }
        } catch (e: Throwable) {
            // A Throwable that escapes the loop, from nextTask or from the redispatch, lowers the
            // running-worker count under workerLock before it is rethrown, so the dispatcher stops
            // counting this worker as running.
            val limited = runnable2 as LimitedDispatcher
            synchronized(limited.workerLock) {
                LimitedDispatcher.runningWorkers.decrementAndGet(limited)
            }
            throw e
        }
    }

internal fun MultiModeRunnable.runUnbuilt() {
        when (mode) {
            1 -> {
                // Applies a computed diff result to the list holder ci. The new list and an
                // unmodifiable view of it are stored first; then every update goes through a
                // batching wrapper around ci.m011, which is flushed at the end.
                val ci = (runnable2 as androidx.recyclerview.widget.n05v).e as n07t
                // Only the latest scheduled diff is applied.
                if (ci.m077 == (runnable2 as androidx.recyclerview.widget.n05v).b) {
                    val newList = (runnable2 as androidx.recyclerview.widget.n05v).d as List<Any?>
                    val diffResult = runnable as j_2
                    ci.m055 = newList
                    ci.m066 = Collections.unmodifiableList(newList)
                    val updateCallback = ci.m011
                    val oldItemStatuses = diffResult.m022
                    val diagonals = diffResult.m011
                    var currentListSize = diffResult.m055
                    val itemCallback = diffResult.m044
                    val batchingCallback = androidx.recyclerview.widget.n08g(updateCallback)
                    // postponedUpdates holds one end of a move whose other end has not been
                    // reached yet. Walking from the end toward the start keeps lower positions
                    // valid while higher ones shift.
                    val postponedUpdates = ArrayDeque<k_2>()
                    var posY = diffResult.m066
                    var diagonalIndex = diagonals.size - 1
                    var posX = currentListSize
                    // Walk the diagonals backwards, dispatching removals, insertions, moves and changes.
                    while (diagonalIndex >= 0) {
                        val diagonal = diagonals[diagonalIndex] as i_2
                        val startX = diagonal.m011
                        val size = diagonal.m033
                        val endX = startX + size
                        val startY = diagonal.m022
                        val endY = startY + size
                        // Old items past the diagonal's end. The low four bits of status are flags
                        // and status shr 4 is the partner position, so status 0x34 gives partner 3
                        // with bit 4 set. With bit 4 or bit 8 set the item moved; any other item
                        // here is reported as one removal through m022 and shrinks
                        // currentListSize.
                        while (posX > endX) {
                            posX--
                            val status = oldItemStatuses[posX]
                            if ((status and 0xc) != 0) {
                                val newPos = status shr 4
                                // When the partner is already postponed, the move goes to target =
                                // currentListSize - update.m022 - 1, for example 10 - 2 - 1 = 7,
                                // and with bit 4 set a change at the target follows through m077
                                // and m033. Otherwise this end is postponed, together with its
                                // distance from the list's end.
                                val update = j_2.m011(postponedUpdates, newPos, false)
                                if (update != null) {
                                    val target = currentListSize - update.m022 - 1
                                    batchingCallback.m044(posX, target)
                                    if ((status and 4) != 0) {
                                        itemCallback.m077(posX, newPos)
                                        batchingCallback.m033(target, 1)
                                    }
                                } else {
                                    postponedUpdates.add(k_2(posX, currentListSize - posX - 1, true))
                                }
                            } else {
                                batchingCallback.m022(posX, 1)
                                currentListSize--
                            }
                        }
                        // New items past the diagonal's end are handled from the other side. Moved
                        // items pair with, or postpone against, their old position, and every
                        // other item is reported as one insertion at posX through m011, growing
                        // currentListSize.
                        while (posY > endY) {
                            posY--
                            val status = diffResult.m033[posY]
                            if ((status and 0xc) != 0) {
                                val oldPos = status shr 4
                                val update = j_2.m011(postponedUpdates, oldPos, true)
                                if (update == null) {
                                    postponedUpdates.add(k_2(posY, currentListSize - posX, false))
                                } else {
                                    batchingCallback.m044(currentListSize - update.m022 - 1, posX)
                                    if ((status and 4) != 0) {
                                        itemCallback.m077(oldPos, posY)
                                        batchingCallback.m033(posX, 1)
                                    }
                                }
                            } else {
                                batchingCallback.m011(posX, 1)
                                currentListSize++
                            }
                        }
                        var y = startY
                        var x = startX
                        // Inside a diagonal the items line up one to one; only those whose low
                        // four bits equal 2 are reported, at their old position x.
                        for (k in 0 until size) {
                            if ((oldItemStatuses[x] and 0xf) == 2) {
                                itemCallback.m077(x, y)
                                batchingCallback.m033(x, 1)
                            }
                            x++
                            y++
                        }
                        // Both cursors then jump to this diagonal's start, so the gaps before the
                        // next diagonal are measured from there.
                        diagonalIndex--
                        posY = startY
                        posX = startX
                    }
                    // The batching wrapper is flushed once, after all diagonals, and ci.m011()
                    // runs after that flush.
                    batchingCallback.m055()
                    ci.m011()
                }
                return
            }

            // Waits on the future through n06f.m100. An ExecutionException is unwrapped so that
            // loadHandler.m011 gets its cause, any other Throwable is passed on as is, and m022
            // runs only when the wait succeeds.
            0 -> {
                val loadHandler = runnable2 as k0_2
                val future = runnable as PendingFuture
                try {
                    n06f.m100(future)
                } catch (e: ExecutionException) {
                    loadHandler.m011(e.cause)
                    return
                } catch (throwable: Throwable) {
                    loadHandler.m011(throwable)
                    return
                }
                loadHandler.m022()
            }

            9 -> {
                // The app is looked up by the string in runnable. When instance.m066 is null
                // nothing starts; otherwise m055 is called with true, and its failures go to a
                // MultiModeListener in mode 25.
                val instance = FirebaseAuth.getInstance(AppRegistry.get(runnable as String))
                val currentUser = instance.m066
                if (currentUser != null) {
                    val task = instance.m055(currentUser, true)
                    ErrorDetails.logger.v("Token refreshing started")
                    task.addOnFailureListener(MultiModeListener(this, 25))
                }
            }

            // Only stores runnable2 as the callbacks' activity and returns.
            4 -> {
                (runnable as RecreationCallbacks).activity = runnable2
                return
            }

            10 -> {
                runSerialTask()
            }

            11 -> {
                runSequentialWorker()
            }

            5 -> {
                (runnable as Application).unregisterActivityLifecycleCallbacks(runnable2 as RecreationCallbacks)
                return
            }

            // Logs the work id, then hands the same WorkLaunchAction to the tracker's scheduler.
            2 -> {
                Logger2.get()
                    .debug(DelayedWorkTracker.TAG, "Scheduling work " + (runnable as WorkLaunchAction).id)
                (runnable2 as DelayedWorkTracker).scheduler.schedule(runnable as WorkLaunchAction)
            }

            8 -> {
                val trace = StartupTrace.getInstance()
                // After the main-thread check, marks the first draw as done on the trace and on
                // the listener's state. It then removes the listener in runnable from the view's
                // tree observer and empties the state's callbacks.
                MainThread.check()
                trace.firstDrawDone.set(true)
                (runnable2 as FirstDrawListener).state.done = true
                val view = (runnable2 as FirstDrawListener).view
                view.viewTreeObserver.removeOnDrawListener(runnable as FirstDrawListener)
                (runnable2 as FirstDrawListener).state.callbacks.clear()
                return
            }

            21 -> {
                val dragHelper = (runnable2 as SwipeDismissBehavior<*>).m011
                // While the drag helper keeps settling, this same runnable is reposted for the
                // next animation frame. It stops once continueSettling returns false or the helper
                // is null.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    (runnable as View).postOnAnimation(this)
                }
                return
            }

            23 -> {
                val callable = runnable as Callable<*>
                val source = runnable2 as TaskCompletionSource<Any?>
                val result: Any?
                try {
                    // An MlException reaches the source unchanged, and any other Exception is
                    // wrapped in an MlException with code 13. setResult runs only when call()
                    // returns; an Error propagates without completing the source.
                    result = callable.call()
                } catch (e: MlException) {
                    source.setException(e)
                    return
                } catch (e: Exception) {
                    source.setException(MlException(13, e, "Internal error has occurred when executing ML Kit tasks"))
                    return
                }
                source.setResult(result)
            }

            16 -> {
                val future = runnable as Future<*>
                // Only a future that is neither done nor cancelled is cancelled with interruption.
                // runnable2 may be null, in which case nothing runs after the log line.
                if (!future.isDone && !future.isCancelled) {
                    val canceler = runnable2 as Runnable?
                    future.cancel(true)
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                    canceler?.run()
                }
                return
            }

            26 -> {
                val info = runnable2 as Typeface
                val newfont = (runnable as TypefaceRequest).callback as FontCallback?
                if (newfont != null) {
                    // With no callback on the request, the loaded typeface is dropped.
                    newfont.onTypefaceLoaded(info)
                }
                return
            }

            19 -> {
                val client = runnable as PlayBillingClient
                val result = runnable2 as BillingResult
                // The listener gets the result with a null purchase list; when no listener is set,
                // only a log line is written.
                if ((client.broadcastManager.listener as PurchaseUpdateListener?) != null) {
                    (client.broadcastManager.listener as PurchaseUpdateListener).onPurchasesUpdated(result, null)
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                }
                return
            }

            20 -> {
                val client = runnable as PlayBillingClient
                val callback = runnable2 as AcknowledgeCallback
                // Modes 20, 15, 18 and 17 each log CleanupActivityAction.serviceTimeout with 24
                // and a code that differs per mode (3, 9, 7 and 11), then pass the same result to
                // their callback. Where a payload is expected, the callback gets an empty list for
                // mode 18, null for mode 17 and zzco.zzl() for mode 15.
                val result = CleanupActivityAction.serviceTimeout
                client.logResult(24, 3, result)
                callback.onAcknowledged(result)
                return
            }

            24 -> {
                val resource = runnable as RefCountedResource
                val source = runnable2 as TaskCompletionSource<Any?>
                // checkState fails if more releases than acquires drive the count below zero.
                // Reaching 0, as from a count of 1, releases the resource and clears initialized;
                // whenever the check passes, the source is completed with null.
                val remaining = resource.refCount.decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                if (remaining == 0) {
                    resource.release()
                    resource.initialized.set(false)
                }
                zzrr.zza()
                source.setResult(null)
                return
            }

            15 -> {
                val client = runnable as PlayBillingClient
                val callback = runnable2 as PurchasesCallback
                val result = CleanupActivityAction.serviceTimeout
                client.logResult(24, 9, result)
                callback.onResult(result, zzco.zzl())
                return
            }

            27 -> {
                (runnable as ValueConsumer).accept(runnable2)
                return
            }

            3 -> {
                (runnable2 as StateMachineOwner).applyState(runnable as ChatStyle)
            }

            18 -> {
                val client = runnable as PlayBillingClient
                val callback = runnable2 as ProductDetailsCallback
                val result = CleanupActivityAction.serviceTimeout
                client.logResult(24, 7, result)
                callback.onResult(result, ArrayList())
                return
            }

            17 -> {
                val client = runnable as PlayBillingClient
                val callback = runnable2 as ConsumeCallback
                val result = CleanupActivityAction.serviceTimeout
                client.logResult(24, 11, result)
                callback.onConsumed(result, null)
                return
            }

            25 -> {
                val queue = runnable as SerialTaskQueue
                // getAndSet both claims the queue for this thread and checks that no other thread
                // held it, so two tasks of one queue never run at the same time.
                Preconditions.checkState(
                    (queue.runningThread as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null
                )
                val task = runnable2 as Runnable
                try {
                    task.run()
                } catch (e: Throwable) {
                    // On failure, the owner is cleared and the next task scheduled before the
                    // original Throwable is rethrown. A failure during that cleanup is attached as
                    // suppressed and does not replace the original.
                    try {
                        (queue.runningThread as AtomicReference<Thread?>).set(null)
                        queue.scheduleNext()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                (queue.runningThread as AtomicReference<Thread?>).set(null)
                // runningThread is cleared before scheduleNext, so a next task started from within
                // scheduleNext passes the ownership check.
                queue.scheduleNext()
                return
            }

            12 -> {
                runDispatchWorker()
            }

            13 -> {
                // Each run takes exactly one post; an empty queue throws IllegalStateException.
                val pendingPost = (runnable as PendingPostQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (runnable2 as EventBus).invokeSubscriber(pendingPost)
                return
            }

            7 -> {
                val info_post = runnable as String
                val dispatcher = runnable2 as ForegroundDispatcher
                val spec = dispatcher.workManager.processor.getRunningWorkSpec(info_post)
                // Only a running spec with constraints other than WorkConstraints.NONE is tracked.
                // Both maps are keyed by its generational id and are updated together under the
                // dispatcher's lock.
                if (spec != null && WorkConstraints.NONE != spec.constraints) {
                    synchronized(dispatcher.lock) {
                        dispatcher.workSpecsById.put(WorkIds.generationalId(spec), spec)
                        val job = ConstraintListeners.listen(
                            dispatcher.constraintsTracker,
                            spec,
                            (dispatcher.taskExecutor as WorkTaskExecutor).dispatcher as TaskDispatcher,
                            dispatcher
                        )
                        dispatcher.trackedJobs.put(WorkIds.generationalId(spec), job)
                    }
                }
            }

            22 -> {
                val queue = runnable as ReferenceQueue<*>
                // queue.remove() blocks until a reference is enqueued. The loop ends only when the
                // set in runnable2 is empty, which is checked before each wait. A reference no
                // longer in its references set is skipped without clear(), and interrupts are
                // swallowed.
                while (!(runnable2 as Set<*>).isEmpty()) {
                    try {
                        val reference = queue.remove() as CleanupReference
                        if (!reference.references.remove(reference)) {
                            continue
                        }
                        reference.clear()
                    } catch (e: InterruptedException) {
                        // Keep polling while references remain.
                    }
                }
                return
            }

            6 -> {
                val activity = runnable2
                val activityThread = runnable
                try {
                    // Stops the activity through the framework's hidden performStopActivity.
                    val method = RecreationHelper.performStopActivity3Params
                    // The three-parameter variant is preferred; the two-parameter one is used when
                    // it is null.
                    if (method != null) {
                        method.invoke(activityThread, activity, false, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStopActivity2Params.invoke(activityThread, activity, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed without a log, while
                    // any other Throwable is logged.
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }

            28 -> {
                // Runs the script held in runnable2 on the WebView held in runnable.
                WebViewScripts.evaluate(runnable as WebView, runnable2 as String)
            }

            else -> {
                // Render failures are logged when no errorHandler is configured; otherwise the
                // handler's drawable, when it gives one, is shown in place of the formula.
                val latex = (runnable as LatexItem).latex
                // latex is read before rendering, so the log line and the error handler have it
                // even when render throws. A replacement drawable is posted exactly as render
                // posts its own, with the item as the token.
                try {
                    render()
                } catch (e: Throwable) {
                    val errorHandler = (runnable2 as LatexRenderer).config.errorHandler
                    if (errorHandler == null) {
                        Log.e("JLatexMathPlugin", "Error displaying latex: `$latex`", e)
                    } else {
                        val errorDrawable = errorHandler.handleError(latex, e)
                        if (errorDrawable != null) {
                            val plugin = runnable2 as LatexRenderer
                            plugin.handler.postAtTime(f0(plugin, runnable as LatexItem, errorDrawable, 7), runnable, SystemClock.uptimeMillis())
                        }
                    }
                }
            }
        }
}
