/*
 * Companion helpers of several kinds: two walks over a slot table's groups that collect one trace
 * entry per group from a given group up to the root, a search of a group range for the group
 * holding a given context, two ways of running a block inside a database transaction, a suspending
 * wait on a ListenableFuture, and builders for a sign-in Bundle, a ranged media request, a row
 * layout and a view model made by reflection. Each group takes five ints in the groups array, so a
 * group's address times five is where its fields start. The helpers share no state; each reads
 * only its arguments.
 */
package com.bumptech.glide

// The rest of n05v: library code (Compose slot tables, media3, Room transactions, sign-in
// bundles) under the same obfuscated name. This file stays out of the build (README).

import app.internal.callbacks.DispatchingCallback
import app.work.FutureListener
import ai.interior.design.home.renovation.app.model.UiHelpers
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.lifecycle.s0_2
import com.google.android.gms.common.api.internal.f0
import h.BillingStore
import k7.UriHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ld.ProductInfo
import m2.TraceCollector
import m7.DataRequest
import app.reflect.ReflectionHolder
import o4.FutureUtils
import o4.SameThreadExecutor
import oo.PlatformVersion
import ri.ImmutableMaps
import s0.GroupInfo
import s7.BaseUri
import s7.ByteRangeUri
import s7.MediaRepresentation
import app.feedback.IntrinsicRowPolicy
import w9.Request
import app.tasks2.ListenableFuture
import z1.ContextHolder
import z1.GroupKeys
import z1.GroupWriter
import z1.MessageOptions
import z1.ObserverHolder
import z1.ParentContext
import z1.Slots
import z9.CropWindowHandler
import z9.Database
import z9.TransactionScope
import java.lang.reflect.Constructor
import java.util.concurrent.ExecutionException
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext

abstract class n05vUnbuilt {
    abstract suspend fun b(p0: Request): Any?

    companion object {

        // Collects one trace entry per group, walking from the given group up to the root.
        @JvmStatic
        fun i(reader: MessageOptions, index: Int, child: Int?): ArrayList<*> {
            // Holds the child reference passed with each entry: the caller's child for the first
            // group, then the anchor of the group just visited.
            var childRef: Any? = child
            val collector = TraceCollector(reader)
            var current = index
            var parent = reader.parent(current)
            var anchor = reader.anchor(current)
            // Example: index 5 whose parent is 2, whose parent is -1, gives an entry for 5 with
            // the caller's child, then one for 2 with the anchor of 5, then current becomes -1 and
            // the walk ends.
            while (current >= 0) {
                // A group with no object key is recorded with Slots.EMPTY in its place.
                val data = if (reader.hasObjectKey(current)) reader.objectKey(current, reader.groups) else Slots.EMPTY
                collector.add(reader.groupKey(current), data, reader.table.sourceInformationOf(current), childRef)
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    childRef = previousAnchor
                    continue
                }
                // With no parent left, current turns negative here, so this pass is the last.
                current = parent
                childRef = anchor
            }
            return collector.entries as ArrayList<*>
        }

        @JvmStatic
        suspend fun <R> j(db: Database, block: suspend () -> R): R {
            // The block is wrapped as a CoroutineScope receiver so that it fits both withContext
            // and the executor task below.
            val transactionBlock: suspend CoroutineScope.() -> R = { block() }
            // When the caller's context already carries a CropWindowHandler element, its
            // dispatcher is reused and nothing is sent to the executor.
            val dispatcher = coroutineContext[CropWindowHandler.Key]?.dispatcher
            if (dispatcher != null) {
                return withContext(dispatcher, transactionBlock)
            }
            // Otherwise the coroutine suspends, and the continuation is handed to a task run on
            // the database's transaction executor.
            return suspendCancellableCoroutine<R> { continuation ->
                try {
                    db.internalTransactionExecutor.execute(f0(9, continuation, db, transactionBlock, false))
                } catch (e: RejectedExecutionException) {
                    // A rejected task cancels the waiting coroutine with an IllegalStateException
                    // instead of throwing from execute.
                    continuation.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
            }
        }

        @JvmStatic
        fun k(): Bundle {
            // Builds the options Bundle for a Google ID sign-in request: a server client id, no
            // nonce, no hosted-domain filter, auto-select on, and the credential subtype.
            val bundle = Bundle()
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
            )
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
            )
            return bundle
        }

        @JvmStatic
        @Composable
        fun m011(modifier: Modifier, content: @Composable () -> Unit) {
            // The measure policy is remembered, so recomposition reuses it.
            val measurePolicy = remember { IntrinsicRowPolicy }
            Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
        }

        @JvmStatic
        fun Throwable.m022(exception: Throwable) {
            // A throwable is never added to its own suppressed list.
            if (this === exception) {
                return
            }
            val sdkVersion = PlatformVersion.sdkVersion
            // On SDK 19 and up, or when the version is unknown, addSuppressed is called directly.
            // Below that, the reflected method is invoked only if one is held; otherwise nothing
            // happens.
            if (sdkVersion == null || sdkVersion >= 19) {
                (this as java.lang.Throwable).addSuppressed(exception)
                return
            }
            ReflectionHolder.addSuppressedMethod?.invoke(this, exception)
        }

        @JvmStatic
        suspend fun m033(future: ListenableFuture<*>): Any? {
            try {
                // A finished future is read at once without suspending, and an ExecutionException
                // is unwrapped so that the caller sees the original cause.
                if (future.isDone()) {
                    return FutureUtils.getResult(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            // The listener runs on the completing thread, and a cancellation handler holding the
            // future is registered for when the waiting coroutine is cancelled.
            return suspendCancellableCoroutine<Any?> { continuation ->
                future.addListener(FutureListener(future, continuation, 1), SameThreadExecutor.INSTANCE)
                continuation.invokeOnCancellation(DispatchingCallback(future, 17))
            }
        }

        @JvmStatic
        fun m044(representation: MediaRepresentation, baseUrl: String, rangedUri: ByteRangeUri, flags: Int): DataRequest {
            val map = Collections.EMPTY_MAP
            // The request URI is the range's reference resolved against baseUrl, while the cache
            // key falls back to the reference resolved against the representation's first base
            // URI.
            val uri: Uri = UriHelper.resolveToUri(baseUrl, rangedUri.reference)
            val start = rangedUri.start
            val length = rangedUri.length
            val cacheKey = representation.cacheKey()
            val key = cacheKey
                ?: UriHelper.resolveToUri((representation.baseUris[0] as BaseUri).url, rangedUri.reference).toString()
            UriHelper.checkNotNull(uri, "The uri must be set.")
            return DataRequest(uri, 1, null, ImmutableMaps.EMPTY, start, length, key, flags)
        }

        // Collects one trace entry per group, walking from the given group up through its parents.
        @JvmStatic
        fun m055(writer: GroupWriter, child: Int?, index: Int, parent: Int?): List<*> {
            var childRef: Any? = child
            // A closed writer or one with no groups yields an empty list.
            if (!writer.closed && writer.groupCount() != 0) {
                val collector = TraceCollector(writer)
                var current = index
                var next: Int
                // The first parent is the caller's if given, then the writer's current parent, and
                // only when that is negative is it looked up from the group table.
                if (parent != null) {
                    next = parent
                } else {
                    next = writer.parent
                    if (next < 0) {
                        next = writer.parentOf(current, writer.groups)
                    }
                }
                // Without a caller's child, the child reference becomes the current slot's offset
                // from the group's data start, plus the offset stored in the group's GroupInfo if
                // there is one.
                if (child == null) {
                    val slotOffset = writer.currentSlot - writer.dataIndex(writer.groupAddress(current), writer.groups)
                    val info = writer.groupInfos?.get(current) as GroupInfo?
                    val extra = if (info != null) info.offset else 0
                    childRef = slotOffset + extra
                }
                val address = writer.groupAddress(current) * 5
                val groups = writer.groups
                var key: Int
                // If the group's address lies past the end of the groups array, the walk starts
                // from its parent instead.
                if (address < groups.size) {
                    key = writer.groupKey(current)
                } else {
                    val nextParent = if (next >= 0) writer.parentOf(next, groups) else next
                    key = writer.groupKey(next)
                    current = next
                    next = nextParent
                }
                while (current >= 0) {
                    val currentAddress = writer.groupAddress(current)
                    collector.add(
                        key,
                        if ((writer.groups[currentAddress * 5 + 1] and 0x20000000) != 0) writer.groupObjectKey(current) else Slots.EMPTY,
                        writer.sourceInformation(current),
                        childRef
                    )
                    childRef = writer.anchor(current)
                    if (next >= 0) {
                        val nextParent = writer.parentOf(next, writer.groups)
                        key = writer.groupKey(next)
                        current = next
                        next = nextParent
                        continue
                    }
                    current = next
                }
                return collector.entries as ArrayList<*>
            }
            return emptyList<Any?>()
        }

        @JvmStatic
        suspend fun <R> m066(db: Database, block: suspend () -> R): R {
            // A block already inside an open transaction on a held connection runs in place, with
            // no new transaction.
            if (db.isOpen() && db.inTransaction() && db.hasConnection()) {
                return block()
            }
            // With no TransactionScope in the coroutine context, the block also runs directly;
            // only calls that carry one go through j.
            if (coroutineContext[TransactionScope.Key] == null) {
                return block()
            }
            return j(db, block)
        }

        @JvmStatic
        fun m077(modelClass: Class<*>): s0_2 {
            val declaredConstructor: Constructor<*>
            try {
                // Only a public no-argument constructor is accepted. A missing one, a non-public
                // one or a failed instantiation is each rethrown as a RuntimeException whose
                // message names the class.
                declaredConstructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(UiHelpers.appendClassName(modelClass, "Cannot create an instance of "), e)
            }
            if (!java.lang.reflect.Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException(UiHelpers.appendClassName(modelClass, "Cannot create an instance of "))
            }
            try {
                val instance = declaredConstructor.newInstance()
                return instance as s0_2
            } catch (e: InstantiationException) {
                throw RuntimeException(UiHelpers.appendClassName(modelClass, "Cannot create an instance of "), e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(UiHelpers.appendClassName(modelClass, "Cannot create an instance of "), e)
            }
        }

        // Searches the groups in [start, end) for the one holding the given context, descending into marked groups.
        @JvmStatic
        fun m099(reader: MessageOptions, context: ParentContext, start: Int, end: Int): Int? {
            val groups = reader.groups
            var index = start
            while (true) {
                if (index >= end) {
                    return null
                }
                // The fourth int of a group holds its size, so index plus that value is the next
                // sibling, and the groups between them are its descendants.
                val next = groups[index * 5 + 3] + index
                // A group matches only when it is marked, has key 206 and GroupKeys.REFERENCE as
                // its object key, and its first slot holds an ObserverHolder whose observer is a
                // ContextHolder for this context.
                if (reader.hasMark(index) && reader.groupKey(index) == 206 &&
                    reader.objectKey(index, groups) == GroupKeys.REFERENCE
                ) {
                    val slot = reader.groupGet(index, 0)
                    val observerHolder = slot as? ObserverHolder
                    val observer = observerHolder?.observer
                    val holder = observer as? ContextHolder
                    if (holder != null && holder.context == context) {
                        return index
                    }
                }
                // Descendants are searched only when the group contains a mark, which skips
                // subtrees that cannot match.
                if (reader.containsMark(index)) {
                    val found = m099(reader, context, index + 1, next)
                    if (found != null) {
                        return found
                    }
                }
                index = next
            }
        }
    }
}
