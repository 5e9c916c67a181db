/*
 * Picks the code to run from kind, casting target and arg to the types that case expects, so a
 * mismatched pair throws ClassCastException. Most cases yield Unit, while some return a value:
 * true or false, a String, a packed offset or a new object. Kinds 6 to 9 and 15, and any kind
 * above 27 or below 0, land in the last branch.
 */
package app.callbacks3

import android.app.Dialog
import android.util.Log
import com.canhub.cropper.CropImageActivity
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException

// Kinds of CallbackDispatcher that the program never builds: library lambdas merged in with the
// app's (compose runtime/foundation/ui insides, okhttp's DiskLruCache, okio, the cropper's own
// cancel, kotlinx.serialization, Firebase sessions, Room). The served libraries keep their own;
// these stay out of the build (README).
internal fun CallbackDispatcher.invokeUnbuilt(arg: Any?): Any? = when (kind) {
        0 -> {
            val receiver = target as k1.n01z
            (arg as (Any?) -> Any?).invoke(receiver)
            Unit
        }
        // Anything other than an o1.n01z node fails at once with IllegalStateException; a matching
        // node has its o forwarded to the parent dispatcher, and true is returned.
        1 -> {
            val parent = target as CallbackDispatcher
            val node = arg as n3.r1_2
            if (node !is o1.n01z) {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            }
            parent.invoke(node.o)
            true
        }
        2 -> DiskLruCache.m077(target as DiskLruCache, arg as IOException)
        3 -> ForwardingFileSystem.m077(target as ForwardingFileSystem, arg as Path)
        // Kinds 4, 17, 19 and 21 all return a new f1.j_2 made from the target and differ only in
        // the number passed; kind 19 first shows its dialog.
        4 -> f1.j_2(target as p1.n03x, 9)
        5 -> {
            (target as pb.n05v).k = true
            Unit
        }
        10 -> {
            (target as r1.l_2).m011(arg as d4.n08g)
            Unit
        }
        11 -> {
            (target as CropImageActivity).d()
            Unit
        }
        // Returns text rather than Unit: the entry at index, a colon, then the m099 value of the
        // element at the same index.
        12 -> {
            val descriptor = target as sp.c
            val index = arg as Int
            "${descriptor.m055[index]}: ${descriptor.m088(index).m099()}"
        }
        13 -> {
            val handler = target as ge.k_2
            val event = arg as h3.m_2
            val position = event.m033
            val state = handler.d as t1.j0_2
            var handled = false
            // The a() check, non-empty text and a layout with a non-null m044() are all needed; if
            // any fails, handled stays false.
            if (state.a() && state.d().m011.b.length != 0) {
                val layout = state.m044
                if (layout != null && layout.m044() != null) {
                    handler.f(state.d(), position, false, t1.m_2.m044)
                    handled = true
                }
            }
            // Consume the event only when the selection was updated
            if (handled) {
                event.m011()
            }
            Unit
        }
        14 -> {
            val placeables = target as ArrayList<*>
            val scope = arg as l3.q0_2
            val size = placeables.size
            for (i in 0 until size) {
                l3.q0_2.m077(scope, placeables[i] as l3.r0_2, 0, 0)
            }
            Unit
        }
        16 -> {
            val callback = target as (Any?, Any?) -> Any?
            val mapper = v0.n04c.m100
            val entry = arg as v0.n08g
            callback.invoke(entry.m055.value, (mapper.c as (Any?) -> Any?).invoke(entry.m066))
            Unit
        }
        17 -> f1.j_2(target as v0.l0_2, 10)
        // Passes the ratio of the two values and guards against zero: with m044 at 12 and m055 at
        // 4 it passes 3.0f, and with m055 at 0 it passes 1.0f.
        18 -> {
            val state = target as v0.n03x
            val scope = arg as u2.b0_2
            val progress = (state.m044() as Number).toFloat()
            val m044 = w1.g0_2.m044(scope, progress)
            val m055 = w1.g0_2.m055(scope, progress)
            scope.a(if (m055 == 0.0f) 1.0f else m044 / m055)
            scope.h(w1.g0_2.m033)
            Unit
        }
        19 -> {
            val dialog: Dialog = target as w1.v_2
            dialog.show()
            f1.j_2(dialog, 11)
        }
        20 -> {
            val serializer = target as wk.y_2
            val ex = arg as k6.n02z
            // The corruption is only logged; the branch then returns a new wk.x_2 built from
            // serializer.m011.m011(null), with its other two arguments null.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            wk.x_2(serializer.m011.m011(null), null, null)
        }
        21 -> f1.j_2(target as w1.r1_2, 12)
        22 -> {
            val properties = target as v3.o_2
            val node = arg as x1.q_2
            // p is set before node.o runs and the node goes to n3.n10j.b afterwards; the branch
            // returns false.
            node.p = true
            node.o.invoke(properties)
            n3.n10j.b(node)
            false
        }
        23 -> {
            (target as i1.i0_2).invoke()
            Unit
        }
        24 -> {
            val source = target as z0.v1_2
            val offset = arg as t2.n01z
            val packed = source.m033(source.a, offset.m011, source.m100)
            t2.n01z(packed)
        }
        25 -> {
            (target as z1.m_2).p(arg)
            Unit
        }
        26 -> {
            val recomposer = target as z1.h1_2
            val cause = arg as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(cause)
            // Under the m033 lock, with a running job the state goes to ShuttingDown, the job is
            // cancelled with a CancellationException whose cause is arg, and a completion handler
            // is added. With no job the exception is kept in m055 and the state goes straight to
            // ShutDown.
            synchronized(recomposer.m033) {
                val job = recomposer.m044
                if (job != null) {
                    recomposer.k.a(null, z1.e1_2.ShuttingDown)
                    job.cancel(cancellation)
                    recomposer.h = null
                    job.invokeOnCompletion(t1.m0_2(23, recomposer, cause))
                } else {
                    recomposer.m055 = cancellation
                    recomposer.k.a(null, z1.e1_2.ShutDown)
                }
            }
            Unit
        }
        27 -> {
            val sink = target as s0.w_2
            // Only l2.n_2 values get m088(4) first; every arg is then passed to the sink.
            if (arg is l2.n_2) {
                arg.m088(4)
            }
            sink.m011(arg)
            Unit
        }
        else -> {
            val owner = target as y4.n06f
            val db = arg as ja.n01z
            owner.m088 = db
            Unit
        }
}
