/*
 * Runs one of many unrelated suspend blocks, chosen by an integer case, and reads its inputs from
 * three untyped fields that each case casts to the types it needs. A caller builds an instance
 * with the inputs and the case id, then calls invoke with a start value. create copies the
 * instance and, depending on the case, puts that value into f0 or f1 or drops it. invokeSuspend on
 * the copy then either runs an inline branch or delegates to a private method. The fields are
 * vals, so a built instance never changes, and a cast fails at run time when a field holds the
 * wrong type or null.
 */
package app.work

// The rest of CoroutineStateMachine: the cases nothing in the app builds (WorkManager, Compose,
// DataStore, Firebase Auth and player insides, and app cases whose callers stay out). This file
// stays out of the build (README).

import app.work.h0_2
import app.work.j0_2
import app.work.r_2
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.model.UserCustomPhotoBean
import ai.interior.design.home.renovation.app.model.bodyMapOf
import ai.interior.design.home.renovation.app.ui.activity.CropActivity
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.InputEvent

import util.LansNames
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import billing.BillingError
import billing.BillingManager
import billing.PurchaseCallback

import chat.ChatItem
import app.assistant.ChatViewModel

import com.cipher.CipherUtils
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaen
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.gson.reflect.TypeToken
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV

import app.upload.ApiClients
import data.HistoryManager

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import listener.VerifyPurchaseListener

import login.GoogleSignInHelper
import login.LoginProvider
import login.UserManager

import org.json.JSONObject

import purchase.PurchaseInfo
import purchase.PurchaseVerifier

import retrofit2.HttpException

import store.DatabaseProvider

import app.auth.AuthManager

/**
 * One of several suspend blocks, picked by [caseId]; [f0], [f1] and [f2] hold the values the block works on.
 */
class CoroutineStateMachineUnbuilt(
    @JvmField val f0: Any?,
    @JvmField val f1: Any?,
    @JvmField val f2: Any?,
    @JvmField val caseId: Int
) {
    /**
     * Leaves f0 null; cases whose create puts the start value into f0, such as 21 or 26, still
     * receive it there when run through invoke.
     */
    constructor(f1: Any?, f2: Any?, caseId: Int) : this(null, f1, f2, caseId)

    /**
     * Leaves f0 and f1 null, which fits cases 7 and 24: create keeps only f2 for them, and their
     * blocks read only f2.
     */
    constructor(f2: Any?, caseId: Int) : this(null, null, f2, caseId)

    /**
     * Case 28: repeatWhenResumed reads the owner from f0, the flow from f1 and the collector from
     * f2, and create copies all three unchanged.
     */
    constructor(owner: LifecycleOwner, flow: Flow<*>, collector: FlowCollector<*>) : this(owner, flow, collector, 28)

    /**
     * Case 2 leaves f0 null, so it has to be started through invoke with a CoroutineScope, which
     * create places in f0; calling invokeSuspend directly fails when it casts null.
     */
    constructor(deferred: CompletableDeferred<*>, block: suspend (CoroutineScope) -> Any?) : this(null, deferred, block, 2)

    /**
     * Case 14 likewise gets its CoroutineScope in f0 only through invoke, and that scope's context
     * is carried inside the message sent to the store's actor.
     */
    constructor(store: k6.q_2, transform: suspend (Any?) -> Any?) : this(null, store, transform, 14)

    /**
     * Re-authenticates the user shown in SettingActivity according to the stored login provider;
     * f1 holds the LocalUser and f2 the activity. The paths that give up call showLoading(false).
     * The Google path calls onReauthenticated once its task wait returns, and the Apple path calls
     * it only when the result is true.
     */
    private suspend fun reauthenticateByProvider(): Any? {
        val localUser = f1 as LocalUser
        val settingActivity = f2 as SettingActivity
        when (localUser.provider) {
            // Email users are sent to EmailLoginActivity with their address as the email extra,
            // via resultLauncher.m011; this branch neither hides loading nor calls
            // onReauthenticated.
            LoginProvider.EMAIL -> {
                val intent = Intent(settingActivity, EmailLoginActivity::class.java).putExtra("email", localUser.email)
                settingActivity.resultLauncher.m011(intent)
                return Unit
            }
            LoginProvider.GOOGLE -> {
                val email = localUser.email
                // Without a stored email the comparison below can never pass, so the flow stops
                // here with loading hidden.
                if (email == null) {
                    settingActivity.showLoading(false)
                    return Unit
                }
                val credential = GoogleSignInHelper.signIn(settingActivity)
                // A null result from signIn, or a credential whose c differs from the stored
                // email, ends the flow with loading hidden and no re-authentication.
                if (credential == null || credential.c != email) {
                    settingActivity.showLoading(false)
                    return Unit
                }
                val idToken = credential.d
                // Suspends until one of the task's listeners resumes the continuation; the resumed
                // value is not read, and onReauthenticated runs once this returns.
                suspendCoroutine<Any?> { continuation ->
                    val task = fo.f_2.e().m033(fj.f_2(idToken, null))
                    task.addOnSuccessListener(d.n08g(d.n03x(continuation, 5))).addOnFailureListener(jq.n09h(continuation, 4))
                }
                settingActivity.onReauthenticated()
                return Unit
            }
            LoginProvider.APPLE -> {
                // A null m066 skips the provider flow entirely and counts as not re-authenticated.
                val user = fo.f_2.e().m066
                val reauthenticated = if (user == null) {
                    false
                } else {
                    suspendCoroutine<Any?> { continuation ->
                        val providerBundle = ll.n01z.e().b as Bundle
                        val scopes = listOf("email")
                        // The provider bundle requests only the email scope, and the same bundle
                        // is later attached to the reauthentication intent.
                        providerBundle.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES", ArrayList(scopes))
                        val provider = ll.n01z(providerBundle, 17)
                        Preconditions.checkNotNull(settingActivity)
                        Preconditions.checkNotNull(provider)
                        val firebaseUser = user as gj.n05v
                        val auth = FirebaseAuth.getInstance(xi.n05v.m055(firebaseUser.c))
                        Preconditions.checkNotNull(settingActivity)
                        Preconditions.checkNotNull(provider)
                        Preconditions.checkNotNull(user)
                        val source = TaskCompletionSource<Any>()
                        val task: Task<Any>
                        // When auth.e.m022.e returns false, the task fails at once with Status
                        // 17057 and no activity is started; otherwise the code waits on
                        // source.task.
                        if (!auth.e.m022.e(settingActivity, source, auth, user)) {
                            task = Tasks.forException(zzaen.zza(Status(17057)))
                        } else {
                            val applicationContext = settingActivity.applicationContext
                            Preconditions.checkNotNull(applicationContext)
                            Preconditions.checkNotNull(auth)
                            Preconditions.checkNotNull(user)
                            // The Firebase app name and user uid are written to the
                            // ProcessDeathHelper preferences first; commit writes synchronously,
                            // so they are stored before the activity is started.
                            val editor = applicationContext.getSharedPreferences(
                                "com.google.firebase.auth.internal.ProcessDeathHelper", 0
                            ).edit()
                            val firebaseApp = auth.m011
                            firebaseApp.m011()
                            editor.putString("firebaseAppName", firebaseApp.m022)
                            editor.putString("firebaseUserUid", firebaseUser.b.a)
                            editor.commit()
                            // The intent is pinned to GenericIdpActivity within this app's own
                            // package and carries the provider bundle.
                            val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_REAUTHENTICATE")
                            intent.setClass(settingActivity, GenericIdpActivity::class.java)
                            intent.setPackage(settingActivity.packageName)
                            intent.putExtras(providerBundle)
                            // Goes through the companion wrapper, which logs the call before
                            // starting the activity.
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(settingActivity, intent)
                            task = source.task
                        }
                        task.addOnSuccessListener(d.n08g(d.n03x(continuation, 4))).addOnFailureListener(d.n04c(continuation, 2))
                    }
                }
                // The resumed value is cast to Boolean, so the listeners must resume with one;
                // true calls onReauthenticated, while false, including the null-user case, hides
                // loading.
                if (reauthenticated as Boolean) {
                    settingActivity.onReauthenticated()
                } else {
                    settingActivity.showLoading(false)
                }
                return Unit
            }
            else -> {
                // Any other provider has no re-authentication path here, so loading is just
                // hidden.
                settingActivity.showLoading(false)
                return Unit
            }
        }
    }

    /**
     * Starts the block built from f2 and f1 as an async job on the immediate main dispatcher, and
     * only after calling m011 on cc.n07t.m033(target.m033.b) does it await the job; the job's
     * result or exception comes out of await.
     */
    private suspend fun collectFlowUpdates(): Any? {
        val target = f1 as xb.n10j
        val scope = f0 as CoroutineScope
        val deferred = scope.async(
            Dispatchers.Main.immediate,
            block = mb.n06f(f2 as mb.n09h, target, null, 1).asSuspendBlock<Any?>()
        )
        cc.n07t.m033(target.m033.b).m011()
        return deferred.await()
    }

    private suspend fun showInterstitialAndResume(): Any? {
        // Runs the g.n10j block in the caller's own context and waits for it, then refreshes the
        // user with false, then calls onUserRefreshed with the Context from f1 and the nullable
        // Int from f2.
        withContext(coroutineContext, g.n10j(false, null).asSuspendBlock<Any?>())
        UserManager.refreshUser(false)
        (f0 as ChatViewModel).onUserRefreshed(f1 as Context, f2 as Int?)
        return Unit
    }

    /**
     * Requests spoken audio for the message in the ChatItem from f1; every path posts the item to
     * voiceResult, paired with an audio URL or with null.
     */
    private suspend fun sendVoiceMessage(): Any? {
        val chatViewModel = f2 as ChatViewModel
        val voiceResult = chatViewModel.voiceResult
        val chatItem = f1 as ChatItem
        val result = runCatching {
            val text = chatItem.message?.text
            val messageId = chatItem.message?.id
            val conversationId = chatItem.message?.conversationId
            // runCatching is inline, so this return leaves the whole method: a message without
            // text or id is reported with null and no request is made.
            if (text == null || messageId == null) {
                voiceResult.m099(chatItem to null)
                return Unit
            }
            // With no local user, firebaseId is sent as an empty string; conversation_id is added
            // only when the message has one, so a message without it sends four keys and one with
            // it sends five.
            val userId = AuthManager.getLocalUser()?.id ?: ""
            val body = bodyMapOf(
                "msg" to text,
                "msgid" to messageId,
                "voice" to "alloy",
                "firebaseId" to userId
            ).toMutableMap()
            if (conversationId != null) {
                body["conversation_id"] = conversationId
            }
            ApiClients.mainApi.getChatMsgAudio(body)
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            val statusCode = response.statusCode
            // A 200 posts the audio URL, or an empty string when data or audioUrl is null, so a
            // 200 never posts null.
            if (statusCode == 200) {
                voiceResult.m099(chatItem to (response.data?.audioUrl ?: ""))
            } else if (statusCode == 40123) {
                chatViewModel.viewModelScope.launch(Dispatchers.IO, block = o.w_2(chatViewModel, null, 1).asSuspendBlock<Unit>())
                voiceResult.m099(chatItem to null)
            } else {
                voiceResult.m099(chatItem to null)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Only an HTTP 400 is looked at further. Its error body is parsed as JSON, and a
            // statusCode of 403 inside it launches dc.n_2 on the main dispatcher. A body that
            // cannot be parsed, or has no such key, is swallowed by runCatching.
            if (error is HttpException && error.code() == 400) {
                val errorBody = error.response()?.errorBody()?.string() ?: ""
                runCatching {
                    val code = JSONObject(errorBody).getInt("statusCode")
                    if (code == 403) {
                        chatViewModel.viewModelScope.launch(Dispatchers.Main, block = dc.n_2(2, null, 9).asSuspendBlock<Unit>())
                    }
                }
            }
            voiceResult.m099(chatItem to null)
        }
        return Unit
    }

    /**
     * Submits the feedback form of the AssistantFeedbackActivity in f2, reading the selected
     * categories, the content text and the contact text straight from its views.
     */
    private suspend fun submitAssistantFeedback(): Any? {
        val assistantFeedbackActivity = f2 as AssistantFeedbackActivity
        val result = runCatching {
            val images = assistantFeedbackActivity.selectedImages()
            if (images.isEmpty()) {
                // With no selected images, submitFeedback gets an empty list.
                // submitFeedbackWithImages takes the images before the contact text, so the
                // argument order differs between the two calls.
                assistantFeedbackActivity.viewModel.submitFeedback(
                    assistantFeedbackActivity,
                    assistantFeedbackActivity.categoryAdapter.selectedItems,
                    assistantFeedbackActivity.binding.contentInput.text.toString(),
                    assistantFeedbackActivity.binding.contactInput.text.toString(),
                    emptyList(),
                    assistantFeedbackActivity.conversationId,
                    assistantFeedbackActivity.messageId,
                    assistantFeedbackActivity.messageContent
                )
            } else {
                assistantFeedbackActivity.viewModel.submitFeedbackWithImages(
                    assistantFeedbackActivity,
                    assistantFeedbackActivity.categoryAdapter.selectedItems,
                    assistantFeedbackActivity.binding.contentInput.text.toString(),
                    images,
                    assistantFeedbackActivity.binding.contactInput.text.toString(),
                    assistantFeedbackActivity.conversationId,
                    assistantFeedbackActivity.messageId,
                    assistantFeedbackActivity.messageContent
                )
            }
        }
        // Any exception from selectedImages or from either submit call runs d.e_2 on the main
        // dispatcher; on success nothing more happens here.
        if (result.exceptionOrNull() != null) {
            withContext(Dispatchers.Main, d.e_2(assistantFeedbackActivity, null, 12).asSuspendBlock<Any?>())
        }
        return Unit
    }

    /**
     * Runs m011 between the request's optional r and s callbacks; s is called from finally, so it
     * runs even when r or m011 throws or the coroutine is cancelled.
     */
    private suspend fun runWithCleanup(): Any? {
        val request = f1 as o1.b_2
        try {
            request.r?.invoke()
            (f2 as p1.n06f).m011(request)
        } finally {
            request.s?.invoke()
        }
        return Unit
    }

    /**
     * For each element until the channel closes, this clears the o3.f1_2.m022 flag and checks
     * l2.d_2.m100.m088 under the l2.d_2.m033 lock. It calls l2.d_2.m011 only after the lock is
     * released, and only when that check found m088() true.
     */
    private suspend fun drainChannel(): Any? {
        (f2 as ReceiveChannel<*>).consumeEach {
            o3.f1_2.m022.set(false)
            var hasPendingChanges = false
            synchronized(l2.d_2.m033) {
                val modified = l2.d_2.m100.m088
                if (modified != null && modified.m088()) {
                    hasPendingChanges = true
                }
            }
            if (hasPendingChanges) {
                l2.d_2.m011()
            }
        }
        return Unit
    }

    /**
     * f0 supplies the re.n02z job, f1 the bitmap, and f2 the value whose b is passed on as
     * sampleSize. The uri from re.n07t.l is bundled with the bitmap and handed back to the job
     * through re.n02z.m011.
     */
    private suspend fun cropAndSaveBitmap(): Any? {
        val bitmap = f1 as Bitmap
        val job = f0 as re.n02z
        val uri = re.n07t.l(job.a, bitmap, job.q, job.r, job.s)
        val sampleSize = (f2 as com.facebook.appevents.f_2).b
        re.n02z.m011(job, re.n01z(bitmap, uri, null, sampleSize))
        return Unit
    }

    /**
     * Wraps the source from f1 in t1.x_2 and o3.l2_2 and collects the db.b_2 result into a db.d_2
     * collector built from f2 and the scope in f0; it returns when that collection ends.
     */
    private suspend fun collectLatestResults(): Any? {
        val scope = f0 as CoroutineScope
        val source = f1 as z1.b2_2
        val flow = db.b_2(o3.l2_2(t1.x_2(source, 1), null))
        flow.collect(db.d_2(5, f2 as v0.n03x, scope))
        return Unit
    }

    /**
     * repeatOnLifecycle starts the collecting block each time the owner reaches RESUMED and
     * cancels it when the owner drops below that state. It returns only once the lifecycle is
     * destroyed, so this call suspends for the owner's lifetime.
     */
    private suspend fun repeatWhenResumed(): Any? {
        val owner = f0 as LifecycleOwner
        owner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            r1.n01z(f1 as Flow<*>, f2 as FlowCollector<*>, null, 10).asSuspendBlock<Unit>()
        )
        return Unit
    }

    /**
     * Turns changes in a file's folder into Unit signals on the producer. Observers are shared per
     * canonical parent path in k6.k0_2.m033 under the k6.k0_2.m022 lock, so two files in one
     * folder share one observer holding two listeners.
     */
    private suspend fun watchFileChanges(): Any? {
        val producer = f1 as ProducerScope<Unit>
        val file = f2 as File
        val listener = com.facebook.login.l_2(1, file, producer)
        // parentFile!! throws for a path with no parent; the canonical form is the map key, so
        // a/../b/x and b/x land on one entry.
        val path = file.parentFile!!.canonicalFile.path
        synchronized(k6.k0_2.m022) {
            val observers = k6.k0_2.m033
            val observer = observers.getOrPut(path) { k6.k0_2(path) }
            observer.m011.add(listener)
            // the first listener on a folder starts watching it
            if (observer.m011.size == 1) {
                observer.startWatching()
            }
        }
        val removeListener = ep.n03x(1, path, listener)
        // One Unit is sent before any change, so a collector gets a first signal at once.
        // awaitClose then suspends until the flow closes and runs the callback built from
        // removeListener.
        producer.send(Unit)
        producer.awaitClose(a3.b0_2(removeListener, 9).asCallback())
        return Unit
    }

    /** Copies this block for a new run; [value] is what the block is started with. */
    fun create(value: Any?): CoroutineStateMachineUnbuilt = when (caseId) {
        // Cases 2, 3, 12, 14, 19, 21 and 26 take the start value as f0, where the blocks that use
        // it read a CoroutineScope or ProducerScope; for example, invoke(scope) on case 2 yields a
        // copy with f0 = scope.
        2, 3, 12, 14, 19, 21, 26 -> CoroutineStateMachineUnbuilt(value, f1, f2, caseId)
        // Cases 6, 13, 15 and 22 take the value as f1 and clear f0; case 13 reads it as the
        // FlowCollector and case 15 as the ProducerScope.
        6, 13, 15, 22 -> CoroutineStateMachineUnbuilt(null, value, f2, caseId)
        // These cases drop the start value and clear f0, keeping f1 and f2.
        1, 5, 17, 18, 23 -> CoroutineStateMachineUnbuilt(null, f1, f2, caseId)
        // Cases 7 and 24 keep only f2; every other case copies all three fields and ignores the
        // value.
        7, 24 -> CoroutineStateMachineUnbuilt(null, null, f2, caseId)
        else -> CoroutineStateMachineUnbuilt(f0, f1, f2, caseId)
    }

    /**
     * Runs on a fresh copy from create, so the receiver's fields stay as built and the same
     * instance can be invoked again with another value.
     */
    suspend fun invoke(value: Any?): Any? {
        return create(value).invokeSuspend()
    }

    /**
     * Dispatches on caseId: short cases run inline and longer ones delegate to private methods.
     * The casts in each branch rely on the field layout that create produced.
     */
    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            // After the optional main-executor step, case 0 logs Starting work for with
            // workSpec.m033, calls startWork, and returns what j0_2.m011 makes of the future and
            // the worker.
            0 -> {
                val worker = f1 as za.k_2
                val wrapper = f0 as h0_2
                val workSpec = wrapper.m011
                // below API 31 flagged work first runs a step on the main thread executor
                if (workSpec.g && Build.VERSION.SDK_INT < 31) {
                    val mainThreadExecutor = wrapper.m055.e as jb.n02z
                    withContext(
                        mainThreadExecutor.asCoroutineDispatcher(),
                        androidx.lifecycle.e0_2(worker, workSpec, f2 as ib.g_2, wrapper.m022, null, 6).asSuspendBlock<Any?>()
                    )
                }
                za.l_2.m055().m011(j0_2.m011, "Starting work for " + workSpec.m033)
                val future = worker.startWork()
                j0_2.m011(future, worker)
            }
            // Case 1 stores the result of f2's m011 in the ObjectRef from f1, so the caller reads
            // it from the ref; the case itself returns Unit.
            1 -> {
                val resultRef = f1 as Ref.ObjectRef<Any?>
                resultRef.element = (f2 as ba.m_2).m011()
                Unit
            }
            // Case 2 runs the block with the scope from f0 and settles the deferred either way, so
            // a failure reaches whoever awaits the deferred rather than being thrown from here.
            2 -> {
                val deferred = f1 as CompletableDeferred<Any?>
                val block = f2 as suspend (CoroutineScope) -> Any?
                val result = runCatching { block(f0 as CoroutineScope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                Unit
            }
            // Case 3 feeds network constraint changes into the producer. When f1 yields no
            // request, the channel is closed and nothing is registered. Otherwise a job is
            // launched and a callback stays registered until the producer closes.
            3 -> {
                val controller = f2 as db.n06f
                val connectivityManager = controller.m011
                val producer = f0 as ProducerScope<Any?>
                val request = (f1 as za.n05v).m011()
                if (request == null) {
                    producer.channel.close()
                } else {
                    val job = producer.launch(block = androidx.lifecycle.a_2(controller, producer, null, 5).asSuspendBlock<Unit>())
                    val onConstraintState = ai.interior.design.home.renovation.app.model.n03x(12, job, producer)
                    val unregister: () -> Any?
                    if (Build.VERSION.SDK_INT >= 30) {
                        // From SDK 30 on, db.n09h.m011 registers the callback and returns the
                        // unregister action; below that, a NetworkCallback is registered directly.
                        unregister = db.n09h.m011(connectivityManager, request, onConstraintState)
                    } else {
                        val networkCallback = db.n04c(onConstraintState)
                        val registered = Ref.BooleanRef()
                        try {
                            za.l_2.m055().m011(db.e_2.m011, "NetworkRequestConstraintController register callback")
                            connectivityManager.registerNetworkCallback(request, networkCallback)
                            registered.element = true
                        } catch (exception: RuntimeException) {
                            // Only an exception whose class name passes bp.k_2.A against
                            // TooManyRequestsException is tolerated: it is logged and db.n02z(7)
                            // is reported as the state. Every other RuntimeException propagates.
                            if (!bp.k_2.A(exception.javaClass.name, "TooManyRequestsException", false)) {
                                throw exception
                            }
                            za.l_2.m055().m022(
                                db.e_2.m011,
                                "NetworkRequestConstraintController couldn't register callback",
                                exception
                            )
                            onConstraintState.invoke(db.n02z(7))
                        }
                        // registered stays false when registration failed, and it goes into the
                        // unregister action together with the manager and the callback.
                        unregister = a2.b0_2(registered, connectivityManager, networkCallback, 2)
                    }
                    // awaitClose keeps the producer alive until the flow is cancelled or closed,
                    // then runs unregister.
                    producer.awaitClose(db.n05v(0, unregister).asCallback())
                }
                Unit
            }
            // Case 4 collects the flow that f0's m022 builds for the work spec in f1, into a
            // db.d_2 built from f2 and that spec.
            4 -> {
                val workSpec = f1 as hb.f_2
                val constraintFlow = (f0 as db.c).m022(workSpec)
                constraintFlow.collect(db.d_2(0, f2 as db.n08g, workSpec))
                Unit
            }
            // Case 5 runs onGenerated first, then downloads the result before saveHistory so the
            // saved item carries its local path, and finally marks the request id true in the
            // default MMKV.
            5 -> {
                val item = f2 as HistoryItem
                HistoryManager.onGenerated(f1 as GenerateActivity, item)
                val url = item.url
                if (url != null && url.length != 0) {
                    val resultFilePath = HistoryManager.downloadResult(url)
                    // A failed download that returns null is saved as an empty resultFilePath; a
                    // null or empty url skips the download and leaves the field as it was.
                    item.resultFilePath = resultFilePath ?: ""
                }
                HistoryManager.historyRepository.saveHistory(item)
                val requestId = item.requestId
                if (requestId != null && requestId.length != 0) {
                    // Null or empty request ids are not recorded.
                    MMKV.defaultMMKV().encode(requestId, true)
                }
                Unit
            }
            // Case 7 reads the cache bean on the caller's dispatcher and, from finally, hands
            // cacheRef to the callback on the main dispatcher; after a failed read,
            // cacheRef.element is still null.
            7 -> {
                val callback = f2 as (Any?) -> Any?
                val cacheRef = Ref.ObjectRef<Any?>()
                try {
                    cacheRef.element = DatabaseProvider.database.cacheDao().getCacheBean()
                } catch (ignored: Exception) {
                    // a failed read hands an empty result to the callback
                } finally {
                    withContext(Dispatchers.Main, e.n10j(callback, cacheRef, null, 1).asSuspendBlock<Any?>())
                }
                Unit
            }
            // Case 10 refreshes product details, indexes them by m033, and launches the purchase
            // of the id in f0 with the string in f1 only when the response code is 0 and the id is
            // found.
            10 -> {
                val callback = f2 as PurchaseCallback
                val productId = f0 as String
                val detailsResult = withContext(coroutineContext, e.n05v(2, null).asSuspendBlock<ld.c>())
                val billingResult = detailsResult.m011
                val productDetailsList = detailsResult.m022
                val productDetailsById = productDetailsList?.associateBy { it.m033 }
                val productDetails = productDetailsById?.get(productId)
                val responseCode = billingResult.m011
                if (responseCode == 0 && productDetails != null) {
                    BillingManager.launchPurchase(productId, f1 as String, productDetails, callback)
                } else {
                    // A non-zero code is logged with the billing result's message, and a zero code
                    // with the id missing is not logged; both report PRODUCT_NOT_FOUND.
                    if (responseCode != 0) {
                        com.bumptech.glide.n04c.m077("Product refresh failed: " + responseCode + " " + billingResult.m022)
                    }
                    callback.onFailed(BillingError.PRODUCT_NOT_FOUND)
                }
                Unit
            }
            // Case 11 queues a bring-into-view request for the node in f0 when its bounds exist
            // and z0.n08g.n0 returns false for them; the coroutine then suspends until the request
            // is resumed or cancelled.
            11 -> {
                val node = f0 as g1.n08g
                val scrollingLogic = node.o
                val boundsProvider = g1.n06f(node, f1 as n3.v0_2, f2 as c6.n02z)
                val bounds = boundsProvider.invoke() as t2.n02z?
                if (bounds != null && !z0.n08g.n0(scrollingLogic, bounds, 0L, 0L, 3)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = z0.n05v(boundsProvider, continuation)
                        val requests = scrollingLogic.s
                        val requestVector = requests.b as b2.n05v
                        val newBounds = boundsProvider.invoke() as t2.n02z?
                        if (newBounds == null) {
                            // If the bounds are gone by the time the coroutine suspends, it
                            // resumes at once without queuing anything.
                            continuation.resume(Unit)
                        } else {
                            continuation.invokeOnCancellation(t1.m0_2(18, requests, request) as (Throwable?) -> Unit)
                            // Queued requests are walked from the last to the first. The new
                            // request is inserted just after the first one whose intersection with
                            // it equals the new bounds.
                            val range = 0 until requestVector.c
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            if (first <= index) {
                                while (true) {
                                    val otherBounds = (requestVector.a[index] as z0.n05v).m011.invoke() as t2.n02z?
                                    if (otherBounds != null) {
                                        val intersection = newBounds.m055(otherBounds)
                                        if (intersection == newBounds) {
                                            requestVector.m011(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        // When the intersection differs from the other request's
                                        // bounds, every request from this index to the end is
                                        // cancelled, and the walk goes on downward. For example,
                                        // with three queued at index 1, requests 2 and then 1 are
                                        // cancelled.
                                        if (intersection != otherBounds) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var cancelIndex = requestVector.c - 1
                                            if (index <= cancelIndex) {
                                                while (true) {
                                                    (requestVector.a[cancelIndex] as z0.n05v).m022.cancel(cause)
                                                    if (cancelIndex == index) {
                                                        break
                                                    }
                                                    cancelIndex--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // If no queued request matched, the new request goes to the front at
                            // index 0.
                            if (!inserted) {
                                requestVector.m011(0, request)
                            }
                            // o0(0L) is called only while the scrolling logic's v flag is false.
                            if (!scrollingLogic.v) {
                                scrollingLogic.o0(0L)
                            }
                        }
                    }
                }
                Unit
            }
            // Case 12 builds a Channel with the flow's capacity and overflow policy and starts the
            // producer ATOMIC, so it cannot be cancelled before it begins running. The producer
            // runs in the scope's context combined with the flow's own, and gp.d0_2.m099 pairs it
            // with the collector.
            12 -> {
                val scope = f0 as CoroutineScope
                val collector = f1 as FlowCollector<Any?>
                val channelFlow = f2 as hp.n05v
                val flowContext = channelFlow.a
                val bufferCapacity = channelFlow.b
                // an optional channel (-3) is produced as a buffered one (-2)
                val capacity = if (bufferCapacity == -3) -2 else bufferCapacity
                val onBufferOverflow = channelFlow.c
                val start = CoroutineStart.ATOMIC
                val block = androidx.lifecycle.a_2(channelFlow, null, 14)
                val channel = Channel<Any?>(capacity, onBufferOverflow)
                val producerContext = scope.newCoroutineContext(flowContext)
                val producer = fp.i_2(producerContext, channel)
                producer.O(start, producer, block)
                gp.d0_2.m099(collector, producer, true)
                Unit
            }
            // Case 13 first fetches the state through k6.b_2 on the context from store.m033.f(). A
            // k6.n03x emits its value first and k6.l0_2 rethrows its stored exception. A k6.t0_2
            // fails with IllegalStateException, and k6.b0_2 ends the collection without emitting.
            13 -> {
                val store = f2 as k6.q_2
                val collector = f1 as FlowCollector<Any?>
                val state = withContext(store.m033.f(), k6.b_2(store, null, 2).asSuspendBlock<Any?>()) as k6.s0_2
                if (state is k6.n03x) {
                    collector.emit(state.m022)
                } else {
                    if (state is k6.t0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (state is k6.l0_2) {
                        throw state.m022
                    }
                    if (state is k6.b0_2) {
                        return Unit
                    }
                }
                // Later updates from store.m088.m011 pass through gp.f_2 filtering, the gp.k_2
                // transform, db.b_2 buffering and the k6.c completion step, and emitAll forwards
                // them until that flow ends.
                val stateFlow = store.m088.m011
                val updates = gp.f_2(0, k6.b_2(store, null, 0), stateFlow)
                val filtered = gp.f_2(3, updates, g.n07t(2, null, 2))
                val onEach = androidx.lifecycle.n10j(state, null, 10)
                val transformed = gp.k_2(filtered, onEach, 0)
                val buffered = db.b_2(transformed, 2)
                val onCompletion = k6.c(store, null)
                val dataFlow = gp.d_2(buffered, onCompletion)
                collector.emitAll(dataFlow)
                Unit
            }
            // Case 14 sends the store's actor a message holding the transform from f2, an ack
            // deferred, the current state and the caller's context. It then suspends and returns
            // whatever the ack completes with.
            14 -> {
                val store = f1 as k6.q_2
                val scope = f0 as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val currentState = store.m088.m022()
                val message = k6.d0_2(f2 as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
                val actor = store.b
                val sendResult = (actor.d as fp.n05v).m011(message)
                // A closed channel rethrows its close cause or, when there is none, an fp.e_2
                // saying the channel was closed normally; an fp.a_2 result fails with
                // IllegalStateException.
                if (sendResult is fp.n10j) {
                    throw sendResult.m011 ?: fp.e_2("Channel was closed normally")
                }
                if (sendResult is fp.a_2) {
                    throw IllegalStateException("Check failed.")
                }
                // the first queued message starts the consumer
                if (((actor.e as uc.n03x).a as AtomicInteger).getAndIncrement() == 0) {
                    (actor.c as CoroutineScope).launch(block = androidx.lifecycle.a_2(actor, null, 21).asSuspendBlock<Unit>())
                }
                ack.await()
            }
            15 -> watchFileChanges()
            // Case 16 inserts a photo record whose last field is the bitmap's size as
            // width:height, so 1080 by 1920 gives 1080:1920; f1 is stored next to originalPath.
            16 -> {
                val bitmap = f2 as Bitmap
                val cropActivity = f0 as CropActivity
                val bean = UserCustomPhotoBean(
                    0,
                    null,
                    cropActivity.originalPath,
                    f1 as String,
                    bitmap.width.toString() + ":" + bitmap.height
                )
                cropActivity.repository.photoDao().insertPhotoAndCap(bean)
                Unit
            }
            17 -> reauthenticateByProvider()
            19 -> collectFlowUpdates()
            20 -> showInterstitialAndResume()
            21 -> sendVoiceMessage()
            22 -> submitAssistantFeedback()
            23 -> runWithCleanup()
            24 -> drainChannel()
            25 -> cropAndSaveBitmap()
            26 -> collectLatestResults()
            // Case 27 passes the Uri from f1 and the nullable InputEvent from f2 to o on the
            // manager held by f0.
            27 -> {
                val measurementManager = (f0 as t9.n01z).m011
                measurementManager.o(f1 as Uri, f2 as InputEvent?)
                Unit
            }
            28 -> repeatWhenResumed()
            // 6, 8, 9 and 18 stand in CoroutineStateMachine; else (an explore room's references from
            // the cache): viewmodel.ExploreViewModel.launchCollect
            else -> throw IllegalArgumentException("CoroutineStateMachineUnbuilt case $caseId")
        }
    }

    companion object {
        /**
         * Logs the call first, then starts the activity; a null intent is logged and ignored
         * rather than passed to startActivity.
         */
        @JvmStatic
        fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }
}

/** Treats a compiled suspend block object as a coroutine block. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asSuspendBlock(): suspend CoroutineScope.() -> T = this as suspend CoroutineScope.() -> T

/** Treats a compiled no-argument function object as a callback. */
@Suppress("UNCHECKED_CAST")
private fun Any.asCallback(): () -> Unit = this as () -> Unit
