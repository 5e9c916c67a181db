/*
 * Runs one step of work for a t_2 object, chosen by its integer kind. runUnbuilt switches on kind,
 * and each handler casts the shared target field to the type that kind expects before acting on
 * it, so a target of the wrong type for its kind ends in ClassCastException. runElse handles every
 * kind without a case of its own. The t_2 itself is the Runnable that run19 passes to
 * removeCallbacks and that run24 and runElse pass to postOnAnimation, which is how those two
 * repeat once per animation frame. Kind 21 goes through fetchIfExpired, which chains Play services
 * Tasks on the client's executor.
 */
package androidx.lifecycle

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatActivity
import al.TaskCallback
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.OverScroller
import android.widget.TextView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import c8.DeferredAction
import cg.TaskContinuation
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zaaw
import com.google.android.gms.common.api.internal.zabq
import com.google.android.gms.common.api.internal.zact
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import e0.PanelWindowHolder
import ei.SettlingTracker
import g0.StatefulDrawable
import i6.DragHelper
import ik.RegistrationClient
import j0.MenuPanelState
import k0.CardPage
import k0.HoverListView
import kc.DialogBuilder
import ld.CallResults
import ld.ResultCallbackTask
import app.assistant.ChatAdapter
import o3.HostView
import pf.ExecutorBase
import rm.WebViewHost
import sk.StreamConnectionClient
import td.TrackedReference
import tm.ClearTrigger
import text.task.BaseAsyncTask
import text.task.ClearHolderTask
import v5.ListAutoScroller
import wm.PointUpdate
import wm.Position
import wm.ZoomSurface
import ym.FlingHandler
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Date

// Kinds of t_2 that the program never builds and that do not compile against what this build
// has (the LiveData post, Glide, Facebook ads, Play services, AppCompat, Material, Firebase remote
// config, card and list internals, a fling of a zoom view, and the chat list scroll written against
// another version of NestedScrollView); they stay out of the build (README, "Files that stay out of
// the build").
internal fun t_2.runUnbuilt() {
    // Any value missing from this list, such as 17, reaches runElse.
    when (kind) {
        0 -> run0()
        1 -> run1()
        2 -> run2()
        3 -> run3()
        4 -> run4()
        5 -> run5()
        6 -> run6()
        7 -> run7()
        8 -> run8()
        9 -> run9()
        10 -> run10()
        11 -> run11()
        12 -> run12()
        13 -> run13()
        14 -> run14()
        15 -> run15()
        16 -> run16()
        18 -> run18()
        19 -> run19()
        21 -> run21()
        22 -> run22()
        23 -> run23()
        24 -> run24()
        else -> runElse()
    }
}

/**
 * Builds a kind-20 t_2 whose target is the host's webView rather than the host itself.
 */
internal fun t_2ForWebViewHost(host: WebViewHost) = t_2(host.webView, 20)

/**
 * Starts a fetch for the StreamConnectionClient target only when canConnect allows it and only
 * after any backoff period has passed. The results are handled by TaskContinuation and
 * TaskCallback, which both run on client.executor.
 */
private fun t_2.fetchIfExpired() {

    val client = target as StreamConnectionClient

    // The canConnect check and the setConnectionRunning(true) call happen together under the
    // client's monitor, so no other code synchronized on the client can run between them.
    val shouldFetch: Boolean = synchronized(client) {
        if (client.canConnect()) {
            client.setConnectionRunning(true)
            true
        } else {
            false
        }
    }
    if (!shouldFetch) return


    val lastFetchTime = client.metadataStore.getBackoffInfo()
    // Date.before is strict, so at exactly backoffEndTime the fetch goes ahead. Any earlier time
    // hands control to retryAfterBackoff and skips the fetch.
    if (Date(client.clock.currentTimeMillis()).before(lastFetchTime.backoffEndTime)) {
        client.retryAfterBackoff()
        return
    }
    val activeFetchConfigsTask = client.installations as RegistrationClient
    val configsFetchTask = activeFetchConfigsTask.requestToken()
    val metadataFetchTask = activeFetchConfigsTask.requestId()
    // whenAllComplete waits for both the token task and the id task and completes even if either
    // of them fails. TaskContinuation therefore receives both tasks and must inspect their results
    // itself.
    val activeFetchConfigs = Tasks.whenAllComplete(configsFetchTask, metadataFetchTask)
        .continueWithTask(
            client.executor,
            TaskContinuation(client, configsFetchTask, metadataFetchTask, 12),
        )
    // A second whenAllComplete wraps the chained task in the same way, so TaskCallback runs once
    // activeFetchConfigs has finished, whether it succeeded or failed, again on client.executor.
    Tasks.whenAllComplete(activeFetchConfigs).continueWith(client.executor, TaskCallback(23, client, activeFetchConfigs))

}

/**
 * Takes the posted value under the data lock and sets it as the current value.
 */
@Suppress("UNCHECKED_CAST")
private fun t_2.run0() {

    val invalidateJob = target as LiveData<Any?>

    // The pending value is swapped for NOT_SET while mDataLock is held. A postValue that arrives
    // after the swap finds NOT_SET and schedules another run, so its value is not silently folded
    // into this one.
    val job: Any? =
        synchronized(invalidateJob.mDataLock) {
            val job = invalidateJob.mPendingData
            invalidateJob.mPendingData = LiveData.NOT_SET
            job
        }

    // setValue runs outside the lock, so observers it notifies can post again without blocking on
    // mDataLock. LiveData.setValue also asserts the main thread, so this kind must run there.
    invalidateJob.setValue(job)


}

private fun t_2.run1() {
    val obj: DeferredAction = target as DeferredAction
    obj.execute()
}

private fun t_2.run2() {

    val obj: com.bumptech.glide.g_2 =
        target as com.bumptech.glide.g_2
    obj.c.f(obj)
}

/**
 * Recreates the media view API of the [MediaView] and attaches it again.
 */
private fun t_2.run3() {
    val obj: MediaView = target as MediaView
    // The children and the old component API are dropped first. The new media view API is then
    // attached to the emptied view and initialized last, with the same constructor params and this
    // view as its second argument.
    obj.removeAllViews()
    obj.mAdComponentViewApi = null
    obj.mMediaViewApi = DynamicLoaderFactory.makeLoader(obj.mConstructorParams.context).createMediaViewApi()
    obj.attachAdComponentViewApi(obj.mMediaViewApi)
    obj.mMediaViewApi.initialize(obj.mConstructorParams, obj)
}

private fun t_2.run4() {
    val obj: zaaw = target as zaaw
    obj.m044.cancelAvailabilityErrorNotifications(obj.m033)
}

private fun t_2.run5() {
    val obj: zabq = target as zabq
    obj.m066()
}

private fun t_2.run6() {
    val obj: zact = target as zact
    obj.g.zae(ConnectionResult(4))
}

private fun t_2.run7() {

    val registrationStarterJob: com.google.android.gms.common.api.internal.n02z =
        target as com.google.android.gms.common.api.internal.n02z
    // The lock is taken before the static m044 call and released in finally, so an exception from
    // m044 still frees it for other threads.
    registrationStarterJob.m.lock()
    try {
        com.google.android.gms.common.api.internal.n02z.m044(
            registrationStarterJob
        )
    } finally {
        registrationStarterJob.m.unlock()
    }

}

private fun t_2.run8() {
    val obj: PanelWindowHolder = target as PanelWindowHolder
    val callback: Window.Callback = obj.windowCallback
    // The menu from obtainMenu is used as a plain menu throughout. Item updates are paused only
    // when it is also a MenuPanelState; for any other menu type the suspend and resume calls are
    // skipped.
    val mainMenuViewCompat = obj.obtainMenu()
    val mainMenuViewRes = mainMenuViewCompat as? MenuPanelState

    // Updates resume in finally, so a callback that throws cannot leave item updates suspended.
    mainMenuViewRes?.suspendItemUpdates()
    try {
        mainMenuViewCompat.clear()
        // onPreparePanel is called only when onCreatePanelMenu returned true. If either of them
        // returns false, the menu is cleared a second time, so a partly built menu is not kept.
        if (!callback.onCreatePanelMenu(0, mainMenuViewCompat) || !callback.onPreparePanel(
                0,
                null,
                mainMenuViewCompat
            )
        ) {
            mainMenuViewCompat.clear()
        }
    } finally {
        mainMenuViewRes?.resumeItemUpdates()
    }
}

private fun t_2.run9() {

    val capacityUpdateRunnable: StatefulDrawable =
        target as StatefulDrawable
    // update(true) runs before invalidateSelf, so the redraw that invalidateSelf requests draws
    // the updated state.
    capacityUpdateRunnable.update(true)
    capacityUpdateRunnable.invalidateSelf()
}

private fun t_2.run10() {
    (target as DragHelper).setDragState(0)
}

private fun t_2.run11() {
    val layout: TextInputLayout = target as TextInputLayout
    // Clicks the end icon and skips its drawable state animation.
    val endIconView: View = layout.c.g
    endIconView.performClick()
    endIconView.jumpDrawablesToCurrentState()
}

private fun t_2.run12() {
    val obj: HoverListView = target as HoverListView
    // hoverRunnable is already null when drawableStateChanged runs.
    obj.hoverRunnable = null
    obj.drawableStateChanged()
}

private fun t_2.run13() {

    val obj: SearchAutoComplete =
        target as SearchAutoComplete
    // The keyboard is requested only while f is true, and f is cleared right after. A later run
    // with f still false does nothing.
    if (obj.f) {
        (obj.context.getSystemService("input_method") as InputMethodManager).showSoftInput(
            obj,
            0
        )
        obj.f = false
    }
}

private fun t_2.run14() {
    val obj: Toolbar = target as Toolbar
    obj.k()
}

private fun t_2.run15() {

    val task: ResultCallbackTask =
        target as ResultCallbackTask

    val buffer = task.client
    // The client is reset to state 0 and the failure is logged before deliver is called. Whatever
    // the delivered failure triggers therefore already sees that state.
    buffer.setState(0)
    val frameReader = CallResults.failure
    buffer.logResult(24, 6, frameReader)
    task.deliver(frameReader)
}

private fun t_2.run16() {
    val onGlobalLayoutListener: SettlingTracker =
        target as SettlingTracker
    // posted is cleared before any other step, so it is already false when settle or y is called
    // below.
    onGlobalLayoutListener.posted = false
    val bottomSheetBehavior: BottomSheetBehavior<*> =
        onGlobalLayoutListener.behavior as BottomSheetBehavior<*>
    val currentDragger = bottomSheetBehavior.E
    if (currentDragger == null || !currentDragger.continueSettling()) {
        if (bottomSheetBehavior.D == 2) {
            bottomSheetBehavior.y(onGlobalLayoutListener.targetState)
        }
    } else {
        onGlobalLayoutListener.settle(onGlobalLayoutListener.targetState)
    }

}

private fun t_2.run18() {
    val onGlobalLayoutListener = target as ChatAdapter

    // Nothing happens when the message list is empty or when the recycler's parent is not a
    // NestedScrollView.
    if (onGlobalLayoutListener.messages.isNotEmpty()) {
        val scrollView = onGlobalLayoutListener.recyclerView?.parent as? NestedScrollView
        if (scrollView != null) {
            val scrollViewHeight = onGlobalLayoutListener.recyclerView?.height ?: 0
            // The deltas are measured from the current scroll position so that the target is x 0
            // and y equal to the recycler's height. For example, scrollX 0, scrollY 300 and height
            // 1200 pass (0, 900, false) to l.
            scrollView.l(
                0 - scrollView.scrollX,
                scrollViewHeight - scrollView.scrollY,
                false
            )
        }
    }
}

private fun t_2.run19() {
    val mPending: HostView = target as HostView
    // Any pending post of this same object is removed first, so only this run acts even if the
    // object was queued again before it ran.
    mPending.removeCallbacks(this)

    val event = mPending.lastMotionEvent
    if (event != null) {
        // Only pointer 0's tool type decides which ending actions stop the tracking.
        val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
        val action = event.actionMasked
        val keepTracking = if (isMouse) {
            // A mouse also stops on hover exit.
            action != MotionEvent.ACTION_HOVER_EXIT
                && action != MotionEvent.ACTION_UP
        } else action != MotionEvent.ACTION_UP

        if (keepTracking) {
            val eventTime = mPending.lastEventTime
            // Hover actions are replayed as ACTION_HOVER_MOVE and every other action as
            // ACTION_MOVE. For example, a finger's last ACTION_DOWN is sent again as ACTION_MOVE,
            // stamped with lastEventTime.
            val hoverAction = if (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER) {
                MotionEvent.ACTION_MOVE
            } else {
                MotionEvent.ACTION_HOVER_MOVE
            }
            mPending.sendSimulatedEvent(
                event,
                hoverAction,
                eventTime,
                false
            )
        }
    }
}

private fun t_2.run21() {
    fetchIfExpired()
}

private fun t_2.run22() {
    val deathPollingJob: DialogBuilder = target as DialogBuilder
    // The loop runs for the life of the thread. remove() blocks until the garbage collector
    // enqueues a reference, which is then released right away. Every enqueued item must be a
    // TrackedReference, or the cast throws and ends the loop.
    while (true) {
        try {
            val ref = (deathPollingJob.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference
            deathPollingJob.release(ref)
        } catch (e: InterruptedException) {
            // Interruption is the only normal way out of the loop. The interrupt flag is set again
            // before returning, so code further up the thread still sees it.
            Thread.currentThread().interrupt()
            return
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun t_2.run23() {

    val trigger: ClearTrigger =
        target as ClearTrigger


    val obj: CardPage = trigger.holder.page as CardPage
    // Each run queues a new ClearHolderTask for the holder, with the page set as its callback.
    val task: BaseAsyncTask = ClearHolderTask(trigger.holder)

    task.callback = obj

    (obj.taskQueue as ArrayDeque<BaseAsyncTask>).add(task)
    // The queue starts only when no task is current. Otherwise the new task waits in taskQueue
    // behind the one already running.
    if (obj.currentTask == null) {
        obj.runNext()
    }
}

/**
 * Scrolls the list by one animation frame and posts itself again while auto-scrolling.
 */
private fun t_2.run24() {
    val runnable: ListAutoScroller = target as ListAutoScroller

    val targetView = runnable.targetView
    val scroller = runnable.scroller

    if (!runnable.animating) {
        return
    }

    // A reset restarts the timing: startTime and deltaTime both become now, stopTime -1 means no
    // stop has been requested, and stopValue becomes 0.5.
    if (runnable.needsReset) {
        runnable.needsReset = false
        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
        scroller.stopTime = (-1).toLong()
        scroller.deltaTime = scroller.startTime
        scroller.stopValue = .5f
    }

    // Stop once the ramp-down has passed or scrolling is no longer possible.
    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !runnable.shouldAnimate()) {
        runnable.animating = false
        return
    }

    // A synthetic ACTION_CANCEL at (0, 0) is sent once, so the target view drops the touch gesture
    // it was tracking before the list starts moving. The event is recycled straight after.
    if (runnable.needsCancel) {
        runnable.needsCancel = false
        val now : Long =

            SystemClock.uptimeMillis()
        val e = MotionEvent.obtain(
            now,
            now,
            MotionEvent.ACTION_CANCEL,
            0f,
            0f,
            0
        )
        targetView.onTouchEvent(e)
        e.recycle()
    }

    // A deltaTime of 0 means timing never started. The reset branch above is what sets deltaTime
    // to the start time.
    if (scroller.deltaTime == 0L) {
        throw RuntimeException("Cannot compute scroll delta before calling start()")
    }
    val time = AnimationUtils.currentAnimationTimeMillis()
    val dt = scroller.valueAt(time)
    val elapsed = time - scroller.deltaTime
    scroller.deltaTime = time
    // The step is elapsed ms × 4·v·(1 − v) × targetVelocityY, where v comes from valueAt. With v =
    // 0.5 the factor is 1, so 16 ms at velocity 0.5 scrolls 8 px; v = 0 or v = 1 gives no scroll.
    // toInt truncates toward zero.
    val deltaY = (elapsed * (dt * 4.0f + -4.0f * dt * dt) * scroller.targetVelocityY).toInt()
    runnable.listView.scrollListBy(deltaY)
    // Reposting on every frame keeps the scroll going until the check above clears animating.
    targetView.postOnAnimation(this)
}

/**
 * Advances a fling by one animation frame and posts itself again
 * until the scroller has finished.
 */
private fun t_2.runElse() {
    val flingRunnable : FlingHandler = target as FlingHandler

    val wView = flingRunnable.panController
    val mScroller: OverScroller = flingRunnable.scroller
    // Once the scroller has finished, the state is set to 0, long-press is enabled again on the
    // gesture detector, and nothing is reposted, which ends the frame loop.
    if (mScroller.isFinished) {
        flingRunnable.stateHolder.setState(0)
        flingRunnable.gestureDetector.setIsLongpressEnabled(true)
        return
    }
    // computeScrollOffset moves currX and currY to the current time. Each new position is sent to
    // the pan controller as one wrapped PointUpdate, and the next frame is posted on the zoom
    // surface's container.
    if (mScroller.computeScrollOffset()) {
        val position = Position(mScroller.currX, mScroller.currY)
        wView.applyUpdates(ExecutorBase.wrap(PointUpdate(
            position,
            2
        )))

        val container: View = (wView.surfaceHolder.surface as ZoomSurface).container
        container.postOnAnimation(this)
    }
}
