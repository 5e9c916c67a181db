/*
 * Runs many unrelated suspend blocks through one class: kind picks the block in both create and
 * invokeSuspend, and the fields first to fourth carry the values each block captured. invoke calls
 * create, which copies the captured fields into a new instance and puts the invoke argument into
 * the field that block reads, then runs that copy's invokeSuspend from label 0. Each block is a
 * step machine: before a call that may suspend it stores the next step in label and keeps any
 * local it still needs in first or second. If the callee answers COROUTINE_SUSPENDED it returns
 * that, and on resume it continues at the stored step with the callee's result. The blocks cover
 * locking, session swapping, image saving, database updates, cache refresh against server
 * hashcodes, image creation requests and a JSON settings fetch.
 */
package androidx.lifecycle

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ApiResponse
import ai.interior.design.home.renovation.app.model.CreatingResultBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.HomeCacheBean
import ai.interior.design.home.renovation.app.model.HomeDataResources
import ai.interior.design.home.renovation.app.model.HomeServerData
import ai.interior.design.home.renovation.app.model.bodyMapOf
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.ScrollCaptureSession
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.task2.CacheBlocks
import com.cipher.CipherUtils
import com.facebook.appevents.n07t
import app.auth.ResultBlocks
import app.upload.ApiClients
import app.upload.CreateImageBlock
import app.upload.Repository
import app.upload.ScopeBlocks
import app.lambda.CreatingViewModel
import f.HistoryDatabase
import app.messaging.ImageCallback
import app.ui.callbacks.ImageSaveScreen
import app.ui.callbacks.PhotoScreen
import app.assistant.ChatBlocks
import app.assistant.ChatMessage
import app.assistant.ChatSession
import app.assistant.ChatViewModel
import org.json.JSONObject
import app.render.coroutine.CacheSaveBlocks
import app.ui3.PhotoResultHandler
import vo.ImageUtils
import app.chat.ExplorationCacheViewModel
import app.chat.ExplorationListType
import app.chat.HomeRepository
import app.chat.ReferenceListType
import app.chat.StyleTransferHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend blocks of several call sites in one class: [kind] selects the block that
 * [invokeSuspend] runs and [label] holds the point where it resumes.
 */
@Suppress("UNCHECKED_CAST")
// Kinds of e0_2 that the program never builds and that do not compile against what this build has
// (lifecycle, WorkManager, Room, Compose and flow-sharing insides, and app blocks written plainly by
// their callers now, as the home data load in HomeCacheViewModel); they stay out of the build
// (README, "Files that stay out of the build"). e0_2.kt keeps kinds 11 and 19, the ones the
// program builds.
class e0_2Unbuilt : lo.n09h, to.n05v<Any?, Any?, Any?> {

    /**
     * Resume point of the running block. It is 0 on first entry and is set to the next step just
     * before each call that may suspend, so the following invokeSuspend continues there. A label a
     * block does not handle throws IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Fixed per instance. create hands the same kind to the copy, kinds 0, 1 and 9 through their
     * own constructors, which set it themselves.
     */
    @JvmField
    val kind: Int

    /**
     * Captured value; for kinds 16 and 17 create stores the invoke argument here, which those
     * blocks do not read.
     */
    @JvmField
    var third: Any? = null

    /**
     * Set by every constructor; most blocks keep their owner here, such as a view model, a screen,
     * a repository, a handler or a failure callback.
     */
    @JvmField
    val fourth: Any?

    @JvmField
    var second: Any? = null

    /**
     * Holds a captured value or the invoke argument (kinds 1, 4, 9, 10, 12, 20 and 21 through
     * create). Many blocks also park a local here across a suspension, such as the lock in
     * runLocked or the cache holder in the two load blocks.
     */
    @JvmField
    var first: Any? = null

    /**
     * Kind 1: the three captured values go to third, fourth and second, matching what
     * runWhenStateAtLeast reads; create fills first with the invoke argument.
     */
    constructor(lifecycle: i_2, minState: h_2, block: to.n05v<*, *, *>, completion: jo.n04c<*>?) :
            super(2, completion as jo.n04c<Any?>?) {
        kind = 1
        third = lifecycle
        fourth = minState
        second = block
    }

    /**
     * Kinds 16 and 17 capture only the owner in fourth; their blocks use first solely as a spill
     * slot.
     */
    constructor(viewModel: s0_2, completion: jo.n04c<*>?, kind: Int) : super(2, completion as jo.n04c<Any?>?) {
        this.kind = kind
        fourth = viewModel
    }

    /**
     * General form that copies all four captured values as given; create uses it for the kinds
     * that take nothing from the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: jo.n04c<*>?, kind: Int) :
            super(2, completion as jo.n04c<Any?>?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves first empty so create can put the invoke argument there (kinds 4, 10, 12, 20, 21);
     * kind 14 leaves it null and later uses it to hold a caught error.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: jo.n04c<*>?, kind: Int) :
            super(2, completion as jo.n04c<Any?>?) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves first and second empty: kind 11 gets the invoke argument in second, and kind 18 later
     * uses second to hold a caught Throwable.
     */
    constructor(third: Any?, fourth: Any?, completion: jo.n04c<*>?, kind: Int) :
            super(2, completion as jo.n04c<Any?>?) {
        this.kind = kind
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 0: the lock goes to fourth and the block to third, the two places runLocked reads on
     * entry.
     */
    constructor(mutex: mp.n03x, block: to.n05v<*, *, *>, completion: jo.n04c<*>?) :
            super(2, completion as jo.n04c<Any?>?) {
        kind = 0
        fourth = mutex
        third = block
    }

    /**
     * Kind 9: factory, the AtomicReference holding the current session, and the block go to
     * second, third and fourth; create then puts the scope argument in first.
     */
    constructor(
        sessionFactory: to.n03x<*, *>,
        current: AtomicReference<*>,
        block: to.n05v<*, *, *>,
        completion: jo.n04c<*>?
    ) : super(2, completion as jo.n04c<Any?>?) {
        kind = 9
        second = sessionFactory
        third = current
        fourth = block
    }

    /**
     * Builds a fresh instance for each run, so every run starts at label 0 with its own spill
     * slots while this instance stays untouched. value is the invoke argument and is written to
     * the field the block reads it from. A kind with no branch of its own becomes kind 22.
     */
    override fun create(value: Any?, completion: jo.n04c<*>): jo.n04c<Unit> {
        return when (kind) {
            0 -> e0_2Unbuilt(fourth as mp.n03x, third as to.n05v<*, *, *>, completion)
            1 -> e0_2Unbuilt(third as i_2, fourth as h_2, second as to.n05v<*, *, *>, completion).also { it.first = value }
            2 -> e0_2Unbuilt(first, second, third, fourth, completion, 2)
            3 -> e0_2Unbuilt(first, second, third, fourth, completion, 3)
            4 -> e0_2Unbuilt(second, third, fourth, completion, 4).also { it.first = value }
            5 -> e0_2Unbuilt(first, second, third, fourth, completion, 5)
            6 -> e0_2Unbuilt(first, second, third, fourth, completion, 6)
            7 -> e0_2Unbuilt(first, second, third, fourth, completion, 7)
            8 -> e0_2Unbuilt(first, second, third, fourth, completion, 8)
            9 -> e0_2Unbuilt(
                second as to.n03x<*, *>,
                third as AtomicReference<*>,
                fourth as to.n05v<*, *, *>,
                completion
            ).also { it.first = value }
            10 -> e0_2Unbuilt(second, third, fourth, completion, 10).also { it.first = value }
            // Kind 11 is the one kind whose invoke argument lands in second rather than first or
            // third.
            11 -> e0_2Unbuilt(third, fourth, completion, 11).also { it.second = value }
            12 -> e0_2Unbuilt(second, third, fourth, completion, 12).also { it.first = value }
            13 -> e0_2Unbuilt(first, second, third, fourth, completion, 13)
            14 -> e0_2Unbuilt(second, third, fourth, completion, 14)
            15 -> e0_2Unbuilt(first, second, third, fourth, completion, 15)
            // Kinds 16 and 17 are rebuilt from the owner alone; value goes to third.
            16 -> e0_2Unbuilt(fourth as s0_2, completion, 16).also { it.third = value }
            17 -> e0_2Unbuilt(fourth as s0_2, completion, 17).also { it.third = value }
            18 -> e0_2Unbuilt(third, fourth, completion, 18)
            19 -> e0_2Unbuilt(first, second, third, fourth, completion, 19)
            20 -> e0_2Unbuilt(second, third, fourth, completion, 20).also { it.first = value }
            21 -> e0_2Unbuilt(second, third, fourth, completion, 21).also { it.first = value }
            else -> e0_2Unbuilt(first, second, third, fourth, completion, 22)
        }
    }

    /**
     * Entry point taking (argument, continuation). The work runs on the copy made by create, so
     * this instance's label is not advanced by invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = (create(p1, p2 as jo.n04c<*>) as e0_2Unbuilt).invokeSuspend(Unit)
        // blocks 12 and 21 never complete normally
        return if (kind == 12 || kind == 21) COROUTINE_SUSPENDED else result
    }

    /**
     * Each block reads and updates label itself, so resuming with a result re-enters the same
     * block at the saved step. Every kind without a branch here, 22 from create's else among them,
     * runs fetchRemoteSettings.
     */
    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0 -> runLocked(result)
        1 -> runWhenStateAtLeast(result)
        2 -> saveDrawableToFile(result)
        3 -> updateHistoryItem(result)
        4 -> applySharingCommand(result)
        5 -> launchSharing(result)
        6 -> updateForegroundInfo(result)
        7 -> awaitStopReason(result)
        8 -> runConstrainedWork(result)
        9 -> withSession(result)
        10 -> sendChatMessage(result)
        12 -> runPointerScope(result)
        13 -> captureScroll(result)
        14 -> copyPhotoToCache(result)
        15 -> animateToTarget(result)
        16 -> loadExplorationData(result)
        17 -> loadHomeData(result)
        18 -> requestCreatingResult(result)
        20 -> runInTransactionContext(result)
        21 -> observeInvalidations(result)
        else -> fetchRemoteSettings(result)
    }

    /**
     * Kind 0: label 0 calls m077 on the lock in fourth, which may suspend; label 1 resumes after
     * that call. The block from third then runs, wrapped in a_2 kind 1, through dp.v_2.m100 at
     * label 2. After the lock step, every exit, normal or thrown, calls a(null) on the lock first.
     */
    private fun runLocked(result: Any?): Any? {
        val mutex: mp.n01z
        val block: Any?
        when (label) {
            0 -> {
                n07t.m(result)
                val lock = fourth as mp.n03x
                block = third
                // Both are spilled because label 1 reads the lock back from first and the block
                // from second.
                first = lock
                second = block
                label = 1
                if (lock.m077(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // The lock call did not suspend, so control falls through to run the block at
                // once.
                mutex = lock
            }
            1 -> {
                block = second
                mutex = first as mp.n01z
                n07t.m(result)
            }
            // Label 2 resumes after the block itself suspended; a(null) runs whether checking the
            // result throws or not.
            2 -> {
                mutex = first as mp.n01z
                try {
                    n07t.m(result)
                } catch (e: Throwable) {
                    mutex.a(null)
                    throw e
                }
                mutex.a(null)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Before the call, first keeps the lock for label 2 and second is cleared, so this frame
        // no longer holds the block while it runs.
        val scoped = try {
            val scopeBlock = a_2(block, null, 1)
            first = mutex
            second = null
            label = 2
            dp.v_2.m100(scopeBlock, this)
        } catch (e: Throwable) {
            mutex.a(null)
            throw e
        }
        if (scoped === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // The block finished without suspending, so a(null) is called here and the run ends.
        mutex.a(null)
        return Unit
    }

    /**
     * Kind 1: builds g0_2 from third, fourth, the scope in first and the block in second, and runs
     * it through dp.v_2.z with ip.d_2.m011.f; label 1 only checks the resumed result.
     */
    private fun runWhenStateAtLeast(result: Any?): Any? {
        when (label) {
            0 -> {
                n07t.m(result)
                val scope = first as dp.s_2
                val dispatcher = ip.d_2.m011.f
                val block = g0_2(third as i_2, fourth as h_2, scope, second as to.n05v<*, *, *>, null)
                label = 1
                if (dp.v_2.z(dispatcher, block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> n07t.m(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Kind 2: turns the Drawable in second into a bitmap with we.n03x.m099, writes it as PNG at
     * quality 100 to the File in third, then runs n10j kind 7 with the screen in fourth and the
     * file on Repository.mainDispatcher. A failed write hands over null in place of the file.
     */
    private fun saveDrawableToFile(result: Any?): Any? {
        val screen = fourth as ImageSaveScreen
        val error: Exception
        when (label) {
            0 -> {
                n07t.m(result)
                try {
                    val drawable = second as Drawable
                    // A var so that a failed conversion or write can set it to null; the screen
                    // then receives null, not a partly written file.
                    var file: File? = third as File
                    try {
                        val bitmap = we.n03x.m099(drawable)
                        val stream = FileOutputStream(file)
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            stream.flush()
                        } finally {
                            stream.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file = null
                    }
                    // Label 1 marks the main-thread hand-off; a resume there just ends the block.
                    label = 1
                    if (dp.v_2.z(Repository.mainDispatcher, n10j(screen, file, null, 7), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
            }
            // Resume after the hand-off; an Exception raised by checking the result also takes the
            // error path.
            1 -> {
                try {
                    n07t.m(result)
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
            }
            // Resume after ResultBlocks on the error path; nothing remains to do.
            2 -> {
                n07t.m(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Error path: prints the exception, then runs ResultBlocks kind 1 with the screen and null
        // on the main dispatcher, with label 2 as its resume point.
        error.printStackTrace()
        label = 2
        if (dp.v_2.z(Repository.mainDispatcher, ResultBlocks(screen, null, 1), this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Kind 3: one suspending DAO call that passes first, second, third and fourth, in that order,
     * to updateHistoryItemByOriginalFilePath. Its return value is dropped and the block ends with
     * Unit, at once or at label 1.
     */
    private fun updateHistoryItem(result: Any?): Any? {
        when (label) {
            0 -> {
                n07t.m(result)
                label = 1
                val updated = HistoryDatabase.historyDao().updateHistoryItemByOriginalFilePath(
                    first as String,
                    second as String,
                    third as String,
                    fourth as String,
                    this
                )
                if (updated === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> n07t.m(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Kind 4 handles one command, taken from first by ordinal. Ordinal 0 runs the upstream in
     * second into the state in third (label 1 on suspension); 1 does nothing; 2 calls
     * state.a(null, fourth). Any other ordinal throws androidx.fragment.app.x_2.
     */
    private fun applySharingCommand(result: Any?): Any? {
        val state = third as gp.o0_2
        when (label) {
            0 -> {
                n07t.m(result)
                when ((first as gp.f0).ordinal) {
                    0 -> {
                        val upstream = second as gp.n08g
                        label = 1
                        if (upstream.m022(state, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {}
                    2 -> {
                        val initialValue = fourth
                        // gp.d0_2.m011 is refused as the value for ordinal 2 and raises
                        // UnsupportedOperationException before the state is touched.
                        if (initialValue === gp.d0_2.m011) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        state.a(null, initialValue)
                    }
                    else -> throw androidx.fragment.app.x_2()
                }
            }
            1 -> n07t.m(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Kind 5 branches on the start policy in first. gp.g0_2.m011 runs the upstream at once (label
     * 1). Any policy other than gp.g0_2.m022 maps state.m077() through the policy into commands
     * and collects them with a kind 4 instance (label 4). gp.g0_2.m022 first waits through
     * gp.d0_2.a with dc.n_2 (label 2) and then runs the upstream (label 3).
     */
    private fun launchSharing(result: Any?): Any? {
        val upstream = second as gp.n08g
        val state = third as gp.o0_2
        when (label) {
            0 -> {
                n07t.m(result)
                val started = first as gp.h0_2
                if (started === gp.g0_2.m011) {
                    label = 1
                    if (upstream.m022(state, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (started !== gp.g0_2.m022) {
                    val commands = gp.d0_2.m088(started.m011(state.m077()))
                    // The kind 4 collector is built with upstream, state and fourth as second,
                    // third and fourth; each command arrives as its invoke argument in first.
                    val collector = e0_2Unbuilt(upstream, state, fourth, null, 4)
                    label = 4
                    if (gp.d0_2.m077(commands, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                // Only the gp.g0_2.m022 policy reaches this point; the wait below must end before
                // the upstream starts at label 3.
                val subscriptionCount = state.m077()
                label = 2
                if (gp.d0_2.a(subscriptionCount, dc.n_2(2, null, 8), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                n07t.m(result)
                return Unit
            }
            2 -> n07t.m(result)
            // Labels 3 and 4 resume after the last call of their path, so the block ends.
            3, 4 -> {
                n07t.m(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        label = 3
        if (upstream.m022(state, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Kind 6: awaits the foreground info of the worker in first (label 1). A null answer throws
     * IllegalStateException naming the work spec id taken from second. Otherwise it builds ib.f_2
     * from the updater in third, the worker id, the info and the context in fourth, runs it on the
     * updater's executor under the name setForegroundAsync, and awaits that future (label 2).
     */
    private fun updateForegroundInfo(result: Any?): Any? {
        val workSpecId = (second as hb.f_2).m033
        val worker = first as za.k_2
        val info: Any?
        when (label) {
            0 -> {
                n07t.m(result)
                val foregroundInfoAsync = worker.getForegroundInfoAsync()
                label = 1
                info = ab.j0_2.m011(foregroundInfoAsync, worker, this)
                if (info === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                n07t.m(result)
                info = result
            }
            // Label 2 returns the awaited future's result unchanged instead of Unit.
            2 -> {
                n07t.m(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val foregroundInfo = info as za.c?
            ?: throw IllegalStateException("Worker was marked important ($workSpecId) but did not provide ForegroundInfo")
        za.l_2.m055().m011(ib.e_2.m011, "Updating notification for $workSpecId")
        val foregroundUpdater = third as ib.g_2
        val context = fourth as Context
        val id = worker.getId()
        val executor = foregroundUpdater.m011.c as ib.a_2
        val task = ib.f_2(foregroundUpdater, id, foregroundInfo, context, 0)
        val future = com.bumptech.glide.n04c.a(cg.n01z(executor, "setForegroundAsync", task, 17))
        label = 2
        return com.bumptech.glide.n05v.m033(future, this)
    }

    /**
     * Kind 7: awaits kb.n06f.m011 with first and second, stores the answer as an int in the
     * AtomicInteger in third, then calls cancel(true) on fourth; the order is fixed, so the int is
     * set before the cancel.
     */
    private fun awaitStopReason(result: Any?): Any? {
        val reason: Any?
        when (label) {
            0 -> {
                n07t.m(result)
                label = 1
                reason = kb.n06f.m011(first as db.c, second as hb.f_2, this)
                if (reason === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                n07t.m(result)
                reason = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (third as AtomicInteger).set((reason as Number).toInt())
        (fourth as wi.n03x<*>).cancel(true)
        return Unit
    }

    /**
     * Kind 8: forwards the four captured values to ConstraintTrackingWorker.m022 and returns
     * whatever it gives, either at once or after a resume at label 1.
     */
    private fun runConstrainedWork(result: Any?): Any? = when (label) {
        0 -> {
            n07t.m(result)
            label = 1
            ConstraintTrackingWorker.m022(
                first as ConstraintTrackingWorker,
                second as za.k_2,
                third as db.c,
                fourth as hb.f_2,
                this
            )
        }
        1 -> {
            n07t.m(result)
            result
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    /**
     * Kind 9 replaces the session in the AtomicReference in third. A new n2.l_2 is built from the
     * scope in first and the factory in second and swapped in. If an earlier session was there,
     * its job is cancelled and joined (label 1). Only then does the block in fourth run with the
     * new session's m022 (label 2). After the swap, every exit, normal or thrown, clears the
     * reference if it still holds this session.
     */
    private fun withSession(result: Any?): Any? {
        val current = third as AtomicReference<Any?>
        val session: n2.l_2
        when (label) {
            0 -> {
                n07t.m(result)
                val scope = first as dp.s_2
                session = n2.l_2(dp.v_2.g(scope.f()), (second as to.n03x<Any?, Any?>).invoke(scope))
                // The swap happens before the old job is joined, so during the wait the reference
                // already points at the new session.
                val previous = current.getAndSet(session) as n2.l_2?
                if (previous != null) {
                    val job = previous.m011
                    // Spilled because label 1 needs the session back after the join resumes.
                    first = session
                    label = 1
                    job.cancel(null)
                    if (job.join(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> {
                session = first as n2.l_2
                n07t.m(result)
            }
            2 -> {
                session = first as n2.l_2
                try {
                    n07t.m(result)
                } catch (e: Throwable) {
                    // Clears only this session: compareAndSet is retried while the reference still
                    // holds it, and the loop stops once the set succeeds or another session has
                    // taken its place.
                    while (!current.compareAndSet(session, null) && current.get() === session) {
                    }
                    throw e
                }
                while (!current.compareAndSet(session, null) && current.get() === session) {
                }
                // Label 2 returns the block's own result once the reference has been cleared.
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A throw from the block while starting is caught so the reference is cleared before
        // rethrowing.
        val value = try {
            val block = fourth as to.n05v<Any?, Any?, Any?>
            first = session
            label = 2
            block.invoke(session.m022, this)
        } catch (e: Throwable) {
            while (!current.compareAndSet(session, null) && current.get() === session) {
            }
            throw e
        }
        if (value === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        while (!current.compareAndSet(session, null) && current.get() === session) {
        }
        return value
    }

    /**
     * Kind 10: sends the conversation id in second and the message in third as conversation_id and
     * msg through mainApi.chatV2 (label 1). A throw at either step is turned into a value by
     * n07t.m077 rather than escaping. When the outcome is not an eo.b_2, the response data's
     * content goes to the view model's replyContent if both are non-null.
     */
    private fun sendChatMessage(result: Any?): Any? {
        val outcome: Any? = when (label) {
            0 -> {
                n07t.m(result)
                val conversationId = second as String
                val message = third as String
                try {
                    val body = bodyMapOf("conversation_id" to conversationId, "msg" to message).toMutableMap()
                    // first held the invoke argument; it is cleared before the request, and label
                    // 1 does not read it.
                    first = null
                    label = 1
                    val response = ApiClients.mainApi.chatV2(body, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    response as ApiResponse<*>?
                } catch (e: Throwable) {
                    n07t.m077(e)
                }
            }
            1 -> try {
                n07t.m(result)
                result as ApiResponse<*>?
            } catch (e: Throwable) {
                n07t.m077(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val viewModel = fourth as ChatViewModel
        // An eo.b_2 outcome leaves replyContent unchanged; the block still ends with Unit.
        if (outcome !is eo.b_2) {
            val data = (outcome as ApiResponse<*>).data as ChatMessage?
            if (data != null) {
                val content = data.content
                if (content != null) {
                    viewModel.replyContent.m099(content)
                }
            }
        }
        return Unit
    }


    /**
     * Kind 12: builds ScopeBlocks from the scope in first and from second, third and fourth, then
     * runs it through dp.v_2.m100 (label 1). Whether that call returns at once or resumes later,
     * control reaches the throw of x_2 at the end.
     */
    private fun runPointerScope(result: Any?): Any? {
        when (label) {
            0 -> {
                n07t.m(result)
                val scope = first as o3.e0_2
                val block = ScopeBlocks(scope, second as to.n03x<*, *>, third as r1.n03x, fourth as r1.e_2, null)
                label = 1
                if (dp.v_2.m100(block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> n07t.m(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throw androidx.fragment.app.x_2()
    }

    /**
     * Kind 13: copies the Rect in third into k4.a_2 with the same four edges and passes it, with
     * first and the ScrollCaptureSession in second, to u3.n04c.m011 (label 1). The answer is
     * turned back into a Rect by u2.q_2.g and given to the Consumer in fourth.
     */
    private fun captureScroll(result: Any?): Any? {
        val captured: Any?
        when (label) {
            0 -> {
                n07t.m(result)
                val rect = third as Rect
                val bounds = k4.a_2(rect.left, rect.top, rect.right, rect.bottom)
                label = 1
                captured = u3.n04c.m011(first as u3.n04c, second as ScrollCaptureSession, bounds, this)
                if (captured === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                n07t.m(result)
                captured = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (fourth as Consumer<Rect>).accept(u2.q_2.g(captured as k4.a_2))
        return Unit
    }

    /**
     * Kind 14 copies the image at the path in third to pic/original.jpeg in the screen's cache,
     * then runs n10j kind 19 with the handler in fourth and the holder on ip.d_2.m011. The
     * holder's a keeps what ImageUtils.copyToFile returned. An Exception during the copy is
     * printed and skips that assignment, but the hand-off still runs.
     */
    private fun copyPhotoToCache(result: Any?): Any? {
        val screen = second as PhotoScreen
        val handler = fourth as PhotoResultHandler
        when (label) {
            0 -> {
                n07t.m(result)
                val holder = kotlin.jvm.internal.q_2()
                var failed = false
                try {
                    try {
                        // "mounted" is the value of Environment.MEDIA_MOUNTED; a null external
                        // cache dir falls back to cacheDir.
                        val cacheDir: File = if (Environment.getExternalStorageState() == "mounted") {
                            (screen.externalCacheDir ?: screen.cacheDir)!!
                        } else {
                            screen.cacheDir!!
                        }
                        val dir = File(cacheDir, "pic")
                        // A fixed name, so every run of this block writes to the same path.
                        val file = File(dir, "original.jpeg")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        holder.a = ImageUtils.copyToFile(screen, third as String, file.path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failed = true
                    }
                } catch (e: Throwable) {
                    // A non-Exception throw still runs the hand-off first; the error waits in
                    // first, and label 3 rethrows it after the resume.
                    first = e
                    label = 3
                    if (dp.v_2.z(ip.d_2.m011, n10j(handler, holder, null, 19), this) !== COROUTINE_SUSPENDED) {
                        throw e
                    }
                    return COROUTINE_SUSPENDED
                }
                // Labels 1 and 2 differ only in whether the copy failed, and both end the block on
                // resume.
                label = if (failed) 2 else 1
                if (dp.v_2.z(ip.d_2.m011, n10j(handler, holder, null, 19), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1, 2 -> {
                n07t.m(result)
                return Unit
            }
            3 -> {
                val error = first as Throwable
                n07t.m(result)
                throw error
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Kind 15: returns at once when the target in first equals the animatable's m055 value.
     * Otherwise it animates to the target using the spec read from the state in third (label 1),
     * then gives animatable.m044() to the callback read from the state in fourth, if that callback
     * is not null.
     */
    private fun animateToTarget(result: Any?): Any? {
        val target = first
        val animatable = second as v0.n03x
        when (label) {
            0 -> {
                n07t.m(result)
                if (target == animatable.m055.getValue()) {
                    return Unit
                }
                val animationSpec = (third as z1.k0_2).getValue() as v0.n09h
                label = 1
                if (v0.n03x.m033(animatable, target, animationSpec, this, 12) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> n07t.m(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The end callback is read after the animation finishes, so a value set while it ran is
        // the one used.
        val onEnd = (fourth as z1.k0_2).getValue() as to.n03x<Any?, Any?>?
        onEnd?.invoke(animatable.m044())
        return Unit
    }

    /**
     * Kind 16 publishes the cached exploration list, then asks the server with an md5 and type 0.
     * Missing data or resources publish an empty list. A server hashcode that differs from the
     * cached one saves a new bean in the view model's scope and publishes the parsed resources; an
     * equal hashcode leaves the cached list as published. On an Exception, the cached list stays
     * if one had json, else an empty list is published.
     */
    private fun loadExplorationData(result: Any?): Any? {
        val cache = fourth as ExplorationCacheViewModel
        when (label) {
            // Labels 1 and 2 skip the check here; it is done below at the step each belongs to.
            0 -> n07t.m(result)
            1, 2 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The holder spans both suspensions: it is made on first entry and found again in first on
        // resume.
        val cached = if (label == 0) kotlin.jvm.internal.q_2() else first as kotlin.jvm.internal.q_2
        try {
            val body: Any?
            if (label == 2) {
                n07t.m(result)
                body = result
            } else {
                val loaded: Any?
                if (label == 0) {
                    first = cached
                    label = 1
                    loaded = ExplorationCacheViewModel.loadCache(cache, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    n07t.m(result)
                    loaded = result
                }
                cached.a = loaded
                (cached.a as ExplorationCacheBean?)?.json?.let {
                    cache.mutableCacheData.m099(
                        ApiClients.gson.m077(it, ExplorationListType().type) as List<*>
                    )
                }
                // The request's md5 is computed over the bytes of "0" followed by the key from
                // getCipherKeyFromJNI.
                val md5 = CipherUtils.md5(
                    "0${CipherUtils.getCipherKeyFromJNI()}".toByteArray()
                )
                first = cached
                label = 2
                body = ApiClients.mainApi.getExploreReferences(mutableMapOf("md5" to md5, "type" to 0), this)
                if (body === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Null data ends the run with an empty list, replacing any cached list already
            // published above.
            val serverBean = (body as ApiResponse<*>).data as com.google.gson.i_2? ?: let {
                cache.mutableCacheData.m099(emptyList<Any>())
                return Unit
            }
            val hashcode = serverBean.m055("hashcode").toString()
            val resources: com.google.gson.f_2? =
                serverBean.m055("resources")
            resources ?: let {
                cache.mutableCacheData.m099(emptyList<Any>())
                return Unit
            }
            val json = resources.toString()
            val explorationCacheBean = ExplorationCacheBean(url = "https://app-backend.example/api/resource/explores/references", hashcode = hashcode, json = json)
            // Example: cached hashcode H1 and server H1 mean no save and no second publish; server
            // H2 saves and replaces the list; with no cache the cached side is null, which never
            // equals the string hashcode, so the data is saved.
            if (hashcode != (cached.a as ExplorationCacheBean?)?.hashcode) {
                // The save runs as a separate launch (CacheSaveBlocks kind 18), so the list is
                // published without waiting for the write.
                dp.v_2.p(m0_2.m099(cache), null, null, CacheSaveBlocks(cache, explorationCacheBean, null, 18), 3)
                cache.mutableCacheData.m099(
                    ApiClients.gson.m022(resources, hl.n01z.get(ReferenceListType().type)) as List<*>
                )
            }
            return Unit
        } catch (e: Exception) {
            // keep the cached list when there is one
            if ((cached.a as ExplorationCacheBean?)?.json == null) {
                cache.mutableCacheData.m099(emptyList<Any>())
            }
        }
        return Unit
    }

    /**
     * Kind 17 follows the same steps as kind 16 for the home maps: it publishes the cached
     * HomeDataResources, calls getHomeMaps with an md5, and publishes an empty HomeDataResources
     * when data or resources are missing. A changed hashcode launches CacheBlocks kind 20 and
     * CacheSaveBlocks kind 19 on kp.n04c.c and publishes the server resources. An Exception with
     * no cached json publishes null.
     */
    private fun loadHomeData(result: Any?): Any? {
        val cache = fourth as HomeRepository
        when (label) {
            0 -> n07t.m(result)
            1, 2 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val cached = if (label == 0) kotlin.jvm.internal.q_2() else first as kotlin.jvm.internal.q_2
        try {
            val body: Any?
            if (label == 2) {
                n07t.m(result)
                body = result
            } else {
                val loaded: Any?
                if (label == 0) {
                    first = cached
                    label = 1
                    loaded = HomeRepository.loadCache(cache, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    n07t.m(result)
                    loaded = result
                }
                cached.a = loaded
                (cached.a as HomeCacheBean?)?.json?.let {
                    cache.homeCacheData.m099(
                        ApiClients.gson.m055(HomeDataResources::class.java, it) as HomeDataResources
                    )
                }
                // Unlike kind 16, the md5 covers the key alone; a null key makes !! throw
                // NullPointerException, which the catch below handles as an Exception.
                val md5 = CipherUtils.md5(
                    CipherUtils.getCipherKeyFromJNI()!!.toByteArray()
                )
                first = cached
                label = 2
                body = ApiClients.mainApi.getHomeMaps(mutableMapOf("md5" to md5), this)
                if (body === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Typed as HomeServerData here, where kind 16 reads a Gson object.
            val serverBean = (body as ApiResponse<*>).data as HomeServerData? ?: let {
                cache.homeCacheData.m099(HomeDataResources(emptyList()))
                return Unit
            }
            val hashcode = serverBean.hashcode
            val resources = serverBean.resources ?: let {
                cache.homeCacheData.m099(HomeDataResources(emptyList()))
                return Unit
            }
            // The resources are turned back into JSON for the cache bean; a null result makes !!
            // throw into the catch below.
            val json = ApiClients.gson.a(resources)!!

            val cache_URL = "https://app-backend.example/api/resource/home/maps"
            val homeCacheBean = HomeCacheBean(cache_URL, hashcode, json)
            if (hashcode != (cached.a as HomeCacheBean?)?.hashcode) {
                // Both launches start before the resources are published, and neither is awaited
                // by this block.
                dp.v_2.p(m0_2.m099(cache), kp.n04c.c, null, CacheBlocks(cache, null, 20), 2)
                dp.v_2.p(m0_2.m099(cache), kp.n04c.c, null, CacheSaveBlocks(cache, homeCacheBean, null, 19), 2)
                cache.homeCacheData.m099(resources)
            }
            return Unit
        } catch (e: Exception) {
            // keep the cached resources when there are any
            if ((cached.a as HomeCacheBean?)?.json == null) {
                cache.homeCacheData.m099(null)
            }
        }
        return Unit
    }

    /**
     * Kind 18 sends the history item's settings through CreateImageBlock on kp.n04c.c, then runs
     * n10j kind 26 with the view model and the holder on ip.d_2.m011. The holder starts as an
     * empty CreatingResultBean and then holds the response, code -102 after an IOException, or
     * -103 after another Exception. Any other Throwable still triggers that final step and is
     * rethrown afterwards.
     */
    private fun requestCreatingResult(result: Any?): Any? {
        val viewModel = fourth as CreatingViewModel
        val historyItem = third as HistoryItem
        val holder: kotlin.jvm.internal.q_2
        when (label) {
            0 -> {
                n07t.m(result)
                holder = kotlin.jvm.internal.q_2()
                holder.a = CreatingResultBean()
            }
            1 -> holder = first as kotlin.jvm.internal.q_2
            // Labels 2, 3 and 4 resume after the final step of the success, IOException and
            // other-Exception paths; each simply ends.
            2, 3, 4 -> {
                n07t.m(result)
                return Unit
            }
            // Label 5 resumes after the final step that followed a non-Exception throw, then
            // rethrows that throw.
            5 -> {
                val error = second as Throwable
                n07t.m(result)
                throw error
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Records which path reached the final step: 2 for success, 3 for IOException, 4 for
        // another Exception.
        var nextLabel = 2
        try {
            try {
                val response: Any?
                if (label == 0) {
                    val originalFilePath = historyItem.originalFilePath
                    val referImageKey = historyItem.maskFilePath
                    val prompts = historyItem.prompts
                    // Reference-image modes (REMODEL_IMG_REFER_INDOOR and _OUTDOOR) send referId
                    // as text in the style slot; every other func type sends styleId.
                    val styleId = when (historyItem.funcType) {
                        CreateType.REMODEL_IMG_REFER_INDOOR.value, CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> historyItem.referId.toString()
                        else -> historyItem.styleId
                    }
                    first = holder
                    label = 1
                    response = dp.v_2.z(
                        kp.n04c.c,
                        CreateImageBlock(
                            historyItem.advanceMode,
                            historyItem.hueId,
                            historyItem.funcType,
                            historyItem.roomId,
                            styleId,
                            historyItem.colorValue,
                            prompts,
                            originalFilePath,
                            referImageKey,
                            historyItem.imgObjPath,
                            null
                        ),
                        this
                    )
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    // Label 1 resumes here with the CreateImageBlock result, which is kept in the
                    // holder just as the immediate answer would be.
                    n07t.m(result)
                    response = result
                }
                holder.a = response
            } catch (e: IOException) {
                holder.a = CreatingResultBean(code = -102, msg = "Exception")
                nextLabel = 3
            } catch (e: Exception) {
                holder.a = CreatingResultBean(code = -103, msg = "Exception")
                nextLabel = 4
            }
        } catch (e: Throwable) {
            // The Throwable waits in second so that label 5 can rethrow it after the final step
            // resumes.
            first = null
            second = e
            label = 5
            if (dp.v_2.z(ip.d_2.m011, n10j(viewModel, holder, null, 26), this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            throw e
        }
        first = null
        second = null
        label = nextLabel
        if (dp.v_2.z(ip.d_2.m011, n10j(viewModel, holder, null, 26), this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }


    /**
     * Kind 20: takes the jo.n05v.a element from the context of the scope in first and builds a
     * context from it with z9.t_2 and ip.k_2 over the m099 of the database in second. It runs the
     * block in fourth there (label 1) and resumes the continuation in third with the result.
     */
    private fun runInTransactionContext(result: Any?): Any? {
        val continuation: jo.n04c<Any?>
        val value: Any?
        when (label) {
            0 -> {
                n07t.m(result)
                val element = (first as dp.s_2).f().get(jo.n05v.a)!!
                val dispatcher = element as jo.n06f
                val database = second as z9.l_2
                val transactionElement = z9.t_2(dispatcher)
                val context = pf.n01z.i(dispatcher as jo.n01z, transactionElement)
                val threadLocal = database.m099
                val transactionContext = context.plus(ip.k_2(context, threadLocal))
                continuation = third as jo.n04c<Any?>
                val block = fourth as ea.n06f
                first = continuation
                label = 1
                value = dp.v_2.z(transactionContext, block, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                continuation = first as jo.n04c<Any?>
                n07t.m(result)
                value = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The value goes to the outer continuation; this block itself returns only Unit.
        continuation.resumeWith(value)
        return Unit
    }

    /**
     * Kind 21: when tracker.m088.m011 accepts the table ids in third, it gets a context from
     * fo.f_2.c (label 1) and runs z9.x_2 in it (label 2). It then passes hp.n10j, built from a
     * holder, the collector in first, the names in fourth and the ids, to tracker.m099.m011 (label
     * 3). A throw from that call or from its resume runs tracker.m088.m022 with the ids before
     * leaving.
     */
    private fun observeInvalidations(result: Any?): Any? {
        val tableIds = third as IntArray
        val tracker = second as z9.f0
        val collector: gp.n09h
        // Stays null when m011 rejects the ids, which skips the z9.x_2 step below.
        var refreshContext: jo.n09h? = null
        when (label) {
            0 -> {
                n07t.m(result)
                collector = first as gp.n09h
                if (tracker.m088.m011(tableIds)) {
                    val database = tracker.m011
                    first = collector
                    label = 1
                    val context = fo.f_2.c(database, false, this)
                    if (context === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    refreshContext = context as jo.n09h
                }
            }
            1 -> {
                collector = first as gp.n09h
                n07t.m(result)
                refreshContext = result as jo.n09h
            }
            2 -> {
                collector = first as gp.n09h
                n07t.m(result)
            }
            // A resume at label 3 throws x_2 in every case, so the catch below runs m022 on the
            // ids before it leaves.
            3 -> {
                try {
                    n07t.m(result)
                    throw androidx.fragment.app.x_2()
                } catch (e: Throwable) {
                    tracker.m088.m022(tableIds)
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (refreshContext != null) {
            val refresh = z9.x_2(tracker, null, 0)
            first = collector
            label = 2
            if (dp.v_2.z(refreshContext, refresh, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        try {
            val holder = kotlin.jvm.internal.q_2()
            val flowCollector = hp.n10j(holder, collector, fourth as Array<String>, tableIds)
            first = null
            label = 3
            tracker.m099.m011(flowCollector, this)
            // The call's own answer is not looked at; label 3 is where any resume lands.
            return COROUTINE_SUSPENDED
        } catch (e: Throwable) {
            tracker.m088.m022(tableIds)
            throw e
        }
    }

    /**
     * A GET to the URL from first with Accept: application/json plus each header in the map in
     * second. A 200 body is read line by line, parsed as a JSONObject and passed to the callback
     * in third (label 1); any other code passes "Bad response code: N" to the failure callback in
     * fourth (label 2). Exceptions, a malformed body among them, pass their message (or toString
     * when it is null) to the failure callback (label 3).
     */
    private fun fetchRemoteSettings(result: Any?): Any? {
        val onFailure = fourth as g.n07t
        val error: Exception
        when (label) {
            0 -> {
                n07t.m(result)
                var connection: HttpsURLConnection? = null
                try {
                    connection = zk.n04c.m011(first as zk.n04c).openConnection() as HttpsURLConnection
                    connection.setRequestMethod("GET")
                    connection.setRequestProperty("Accept", "application/json")
                    // Keys and values are cast to String; a cast failure is an Exception and ends
                    // in the failure callback.
                    for ((key, value) in second as Map<*, *>) {
                        connection.setRequestProperty(key as String, value as String)
                    }
                    val responseCode = connection.getResponseCode()
                    if (responseCode == 200) {
                        val inputStream = connection.getInputStream()
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        try {
                            while (true) {
                                // readLine drops line endings, so lines {"a": and 1} join into
                                // {"a":1} before parsing.
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                        } finally {
                            reader.close()
                            inputStream.close()
                        }
                        val json = JSONObject(builder.toString())
                        val onSuccess = third as z0.v0_2
                        label = 1
                        if (onSuccess.invoke(json, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    label = 2
                    if (onFailure.invoke("Bad response code: $responseCode", this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                } finally {
                    connection?.disconnect()
                }
            }
            // A failure reported when resuming after either callback also reaches the failure
            // callback, through label 3.
            1, 2 -> {
                try {
                    n07t.m(result)
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
            }
            3 -> {
                n07t.m(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Uses toString when the exception has no message, so the failure callback never gets
        // null.
        val message = error.message ?: error.toString()
        label = 3
        if (onFailure.invoke(message, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
