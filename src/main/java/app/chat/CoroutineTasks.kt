/*
 * Runs one of twenty-four suspend jobs chosen by an integer id, so a single class can serve as
 * many small suspend lambdas. The constructors place captured values into the slots first, stash
 * and third, and fix the id. invoke then casts those slots to the types the chosen task expects.
 * The tasks cover history lookups, scan-status polling, event emission, drag, press and scroll
 * handlers, tooltip display, database work, trigger syncing for observed tables and completing a
 * future. Each slot must hold the type its task casts to, or the call fails with a
 * ClassCastException.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.ScanResultBean
import app.event.EndEvent
import app.event.Event
import app.event.EventBus
import app.scan.ScanCallback
import app.store.LocalStore
import app.task.DispatchTask
import app.ui.callbacks.HistoryCallback
import app.upload.HistoryCacheManager
import app.upload.UploadRequest
import collectors.ChangeCollector
import dbwork.RecordQuery
import dbwork.TransactionBlock
import flowbuild.ProducerFlow
import frames.FrameSource
import frames.ValueProducer
import futures.Completer
import geometry.VelocityMath
import gesture.DragDelta
import gesture.DragEvent
import gesture.DragNode
import gesture.DragScope
import gesture.GestureCancellation
import mutation.MutatePriority
import mutation.MutateWithBlock
import offsets.PointerPosition
import pointer.PointerChange
import setters.StateSetter
import state.runtime.FrameLoop
import state.runtime.ProduceScope
import state.runtime.ProducerHost
import state.snapshot.ChatStyle
import state.snapshot.CollectInContext
import state.snapshot.DragStop
import state.snapshot.GestureBlock
import state.snapshot.Orientation
import state.snapshot.PressScope
import state.snapshot.ScrollController
import state.snapshot.ScrollHandle
import state.snapshot.ScrollScope
import state.snapshot.ScrollScopeHolder
import steps.GestureStep
import tooltip.TooltipState
import tracking.DbConnection
import tracking.InvalidationMonitor
import tracking.SyncTriggersTask
import tracking.TableAction
import tracking.TransactionMode
import waiting.VisibilityWait
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Which value each slot holds depends on switchId. first and stash can be reassigned, while third
 * and switchId are fixed at construction.
 */
class CoroutineTasks(
    var first: Any?,
    var stash: Any?,
    val third: Any?,
    val switchId: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, which suits tasks that read only stash and third; task12 uses this form
     * to build task11.
     */
    constructor(stash: Any?, third: Any?, switchId: Int) : this(null, stash, third, switchId)

    /**
     * Id 18 keeps the job in stash and the block in third, the layout task18 reads.
     */
    constructor(job: Job, block: suspend CoroutineScope.() -> Unit) : this(null, job, block, 18)

    /**
     * Id 23 keeps the block in stash and the completer in third.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completer: Completer) : this(null, block, completer, 23)

    /**
     * The handler sits in first rather than stash, which is where task17 reads it.
     */
    constructor(
        handler: suspend (PressScope, PointerPosition) -> Unit,
        scope: PressScope,
        change: PointerChange
    ) : this(handler, scope, change, 17)

    /**
     * Id 2 puts the request id in first and the callback in third, matching the casts in task2.
     */
    constructor(viewModel: HistoryViewModel, requestId: String, callback: ScanCallback) : this(requestId, viewModel, callback, 2)

    /**
     * Id 22 sets only third, holding the monitor whose table states task22 syncs.
     */
    constructor(monitor: InvalidationMonitor) : this(null, null, monitor, 22)

    /**
     * The receiver reaches only the tasks that use it. Any id not listed, including negatives or
     * values above 22, falls through to task23.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (switchId) {
        0 -> task0()
        1 -> task1()
        2 -> task2()
        3 -> task3()
        4 -> task4()
        5 -> task5()
        6 -> task6(receiver)
        7 -> task7(receiver)
        8 -> task8(receiver)
        9 -> task9()
        10 -> task10()
        11 -> task11(receiver)
        12 -> task12()
        13 -> task13(receiver)
        14 -> task14(receiver)
        15 -> task15(receiver)
        16 -> task16(receiver)
        17 -> task17()
        18 -> task18(receiver)
        19 -> task19(receiver)
        20 -> task20(receiver)
        21 -> task21()
        22 -> task22(receiver)
        else -> task23(receiver)
    }

    // Suspend task #0
    private suspend fun task0() {
        val requestId = first as String?
        // Only look the item up when a request id is present
        if (requestId == null || requestId.isEmpty()) return
        // A missing item ends the task quietly, so the callback is not called in that case.
        val item = (stash as StateViewModel).errors.historyDao().getItemByRequestId(requestId) ?: return
        val callback = third as HistoryCallback
        // Only the callback moves to the main dispatcher; the lookup runs in the caller's context.
        withContext(Dispatchers.Main) {
            callback.onResult(item)
        }
    }

    // Suspend task #1
    private suspend fun task1() {
        val item = stash as HistoryItem
        val url = item.url
        // relocateHistoryPaths runs whether or not a url was present.
        if (url != null && url.isNotEmpty()) {
            val resultPath = HistoryCacheManager.fetchImageByName(url)
            // A null fetch result is stored as an empty string, so the path is non-null after any
            // non-empty url.
            item.resultFilePath = resultPath ?: ""
        }
        (third as HistoryViewModel).apiClient.relocateHistoryPaths(item)
    }

    // Suspend task #2
    private suspend fun task2() {
        val callback = third as ScanCallback
        val requestId = first as String?
        try {
            // Each status request runs on the IO dispatcher. A null bean from the first request
            // skips the loop and reaches the callback as null.
            var bean: ScanResultBean? = withContext(Dispatchers.IO, UploadRequest(requestId, 2, null))
            // Poll every 3 seconds until the scan reaches status 1, 2 or 6
            while (bean != null) {
                if (bean.status == 1 || bean.status == 2 || bean.status == 6) break
                delay(3000L)
                bean = withContext(Dispatchers.IO, UploadRequest(requestId, 2, null))
            }
            // The last bean fetched is handed to the callback on the main dispatcher; it may be
            // null.
            withContext(Dispatchers.Main, DispatchTask(callback, requestId, bean, null, 8))
        } catch (e: Exception) {
            // An exception from the requests or the delay does not propagate; the callback gets a
            // null bean instead.
            withContext(Dispatchers.Main, DispatchTask(callback, requestId, null, null, 8))
        }
    }

    // Suspend task #3
    private suspend fun task3() {
        (first as EventBus).emit(stash as Event)
        (third as DisposableHandle?)?.dispose()
    }

    // Suspend task #4
    private suspend fun task4() {
        (first as EventBus).emit(stash as EndEvent)
        (third as DisposableHandle?)?.dispose()
    }

    // Suspend task #5
    private suspend fun task5() {
        (first as suspend (Any?) -> Any?)(stash)
        (third as CoroutineScope).cancel(GestureCancellation())
    }

    // Suspend task #6
    private suspend fun task6(receiver: Any?) {
        val scope = receiver as CoroutineScope
        // latest starts empty and is handed to the collector as a mutable holder, together with
        // the scope and the handler.
        val latest = Ref.ObjectRef<Any?>()
        val producer = ValueProducer(stash as () -> Any?, null)
        ProducerFlow(producer).collect(ChangeCollector(latest, scope, third as suspend (Any?) -> Unit, 3))
    }

    // Suspend task #7
    private suspend fun task7(receiver: Any?) {
        val event = receiver as DragEvent
        val handler = stash as suspend (DragScope, DragEvent) -> Unit
        // The handler receives the drag scope held by the node along with the event.
        handler((third as DragNode).dragScope, event)
    }

    // Suspend task #8
    private suspend fun task8(receiver: Any?) {
        // The receiver pairs the drag event with an extra value, which becomes the handler's third
        // argument.
        val pair = receiver as Pair<*, *>
        val event = pair.first as DragEvent
        val handler = stash as suspend (DragScope, DragEvent, Any?) -> Unit
        handler((third as DragNode).dragScope, event, pair.second)
    }

    // Suspend task #9
    private suspend fun task9() {
        val flag = stash as MutableStateFlow<Boolean>
        val tooltip = third as TooltipState
        try {
            // The flag is raised before show, so observers see it while the tooltip is shown.
            flag.value = true
            tooltip.show(MutatePriority.PreventUserInput)
        } finally {
            // If the tooltip is still visible after show returns or throws, the task suspends
            // until the flag emits a value the VisibilityWait predicate accepts.
            if (tooltip.isVisible) {
                flag.first(VisibilityWait(tooltip, null, 2))
            }
        }
    }

    // Suspend task #10
    private suspend fun task10(): Any? {
        val database = (first as LocalStore).database
        val task = DispatchTask(stash as RecordQuery, third as Long?, null, 9)
        // The query and the optional Long are wrapped into a block that the database runs, and its
        // result is returned.
        return database.run(TransactionBlock(task, null, 1))
    }

    // Suspend task #11
    private suspend fun task11(receiver: Any?) {
        val scrollingState = (stash as ScrollController).scrollingState
        val scope = receiver as ScrollScope
        // The flag is true only while the block runs. The finally resets it on exception or
        // cancellation too.
        scrollingState.value = true
        try {
            (third as suspend (ScrollScope) -> Unit)(scope)
        } finally {
            scrollingState.value = false
        }
    }

    // Suspend task #12
    private suspend fun task12() {
        // The three-argument constructor below puts the controller in stash and the block in
        // third, the layout task11 reads. MutateWithBlock receives the priority, mutex, task and
        // scroll scope inside a fresh coroutine scope.
        val controller = first as ScrollController
        val mutex = controller.mutex
        val scrollScope = controller.scrollScope
        val priority = stash as MutatePriority
        // Runs task #11 under the controller's mutex
        val scrollTask = CoroutineTasks(controller, third, 11)
        coroutineScope(MutateWithBlock(priority, mutex, scrollTask, scrollScope, null))
    }

    // Suspend task #13
    private suspend fun task13(receiver: Any?) {
        // The drag delta and style are packed into a step tagged 19 and passed to the gesture
        // block.
        val delta = receiver as DragDelta
        (stash as GestureBlock).invoke(GestureStep(19, delta, third as ChatStyle))
    }

    // Suspend task #14
    private suspend fun task14(receiver: Any?) {
        val style = stash as ChatStyle
        val scope = receiver as CoroutineScope
        // Scaling by 1.0 leaves the velocity as it is.
        val velocity = VelocityMath.scale((third as DragStop).velocity, 1.0F)
        // Vertical styles take VelocityMath.y of the velocity; any other orientation takes
        // VelocityMath.x.
        val spreadSize = if (style.direction == Orientation.Vertical) VelocityMath.y(velocity) else VelocityMath.x(velocity)
        style.contentSize(scope, spreadSize)
    }

    // Suspend task #15
    private suspend fun task15(receiver: Any?) {
        // Follows the same pattern as task13 with step tag 20, carrying the scroll handle and the
        // holder.
        val handle = receiver as ScrollHandle
        (stash as GestureBlock).invoke(GestureStep(20, handle, third as ScrollScopeHolder))
    }

    // Suspend task #16
    private suspend fun task16(receiver: Any?) {
        val holder = stash as ScrollScopeHolder
        // The scope is stored before the block runs, so code reading holder.scope during the block
        // sees this receiver.
        holder.scope = receiver as ScrollScope
        (third as suspend (ScrollHandle) -> Unit)(holder.handle)
    }

    // Suspend task #17
    private suspend fun task17() {
        val handler = first as suspend (PressScope, PointerPosition) -> Unit
        // Only the pointer change's position reaches the handler.
        handler(stash as PressScope, (third as PointerChange).position)
    }

    // Suspend task #18
    private suspend fun task18(receiver: Any?) {
        // join waits until the job finishes, whether it completed or was cancelled, before the
        // block starts in the receiver scope.
        val scope = receiver as CoroutineScope
        (stash as Job).join()
        (third as suspend CoroutineScope.() -> Unit)(scope)
    }

    // Suspend task #19
    private suspend fun task19(receiver: Any?): Nothing =
        (stash as FrameLoop).runForever(receiver as CoroutineScope, third as FrameSource)

    // Suspend task #20
    private suspend fun task20(receiver: Any?) {
        val scope = receiver as CoroutineScope
        val block = stash as suspend (ProduceScope) -> Unit
        // The produce scope pairs the host with the receiver's coroutine context.
        block(ProduceScope(third as ProducerHost, scope.coroutineContext))
    }

    // Suspend task #21
    private suspend fun task21() {
        val target = third as ProduceScope
        val flow = stash as Flow<Any?>
        val context = first as CoroutineContext
        // Collect in place unless a dedicated context was requested
        if (context == EmptyCoroutineContext) {
            flow.collect(StateSetter(target, 0))
        } else {
            withContext(context, CollectInContext(flow, target, null, 4))
        }
    }

    // Suspend task #22
    private suspend fun task22(receiver: Any?) {
        val connection = receiver as DbConnection
        // Returns at once while the connection is already inside a transaction, so no sync happens
        // on that call.
        if (connection.inTransaction()) return
        val monitor = third as InvalidationMonitor
        val tables = monitor.tableStates
        val syncLock: ReentrantLock = tables.syncLock
        // syncLock is held for the whole sync and stateLock is taken inside it, so the lock order
        // is syncLock, then stateLock.
        syncLock.lock()
        try {
            // syncPending stays true until the inner finally clears it, even if the transaction
            // throws.
            tables.syncPending = true
            val actions: Array<TableAction?>?
            val stateLock = tables.stateLock
            stateLock.lock()
            try {
                if (tables.needsSync) {
                    // needsSync is cleared before the comparison, so a repeat call with no new
                    // changes yields null actions and no transaction.
                    tables.needsSync = false
                    val count = tables.observerCounts.size
                    val pending = arrayOfNulls<TableAction>(count)
                    var changed = false
                    // Compare each table's observer count with its recorded state
                    for (i in 0 until count) {
                        val observed = tables.observerCounts[i] > 0L
                        val states = tables.tableObserved
                        val action: TableAction
                        if (observed != states[i]) {
                            states[i] = observed
                            // For example, counts [2, 0] with recorded states [false, true] give
                            // [ADD, REMOVE] and update the states to [true, false]. Counts [1]
                            // with state [true] give [NO_OP] and no change.
                            action = if (observed) TableAction.ADD else TableAction.REMOVE
                            changed = true
                        } else {
                            action = TableAction.NO_OP
                        }
                        pending[i] = action
                    }
                    // The array is kept only if some table changed; a result that is all NO_OP
                    // becomes null.
                    actions = if (changed) pending else null
                } else {
                    actions = null
                }
            } finally {
                // stateLock is released before the transaction, so only syncLock is held while the
                // triggers sync.
                stateLock.unlock()
            }
            try {
                if (actions != null && actions.isNotEmpty()) {
                    connection.withTransaction(TransactionMode.IMMEDIATE, SyncTriggersTask(actions, monitor, connection, null))
                }
            } finally {
                tables.syncPending = false
            }
        } finally {
            syncLock.unlock()
        }
    }

    // Suspend task #23
    private suspend fun task23(receiver: Any?) {
        val completer = third as Completer
        val scope = receiver as CoroutineScope
        try {
            // The block runs in the receiver scope, and a normal result completes the completer.
            val result = (stash as suspend CoroutineScope.() -> Any?)(scope)
            completer.set(result)
        } catch (e: CancellationException) {
            // Mark the completer as cancelled and release its references once the future accepts the cancel
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (e: Throwable) {
            // Cancellation is caught first, so only other failures reach setException.
            completer.setException(e)
        }
    }
}
