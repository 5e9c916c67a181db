/*
 * Picks one branch by the receiver's kind, casts p1 and owner to the types that branch expects,
 * and returns its result: Unit for most branches, true for 8 and 28, a string for 22 to 24, a
 * traversal value for 20, and otherwise the called method's return value. Neither cast is checked
 * against kind, so a mismatched owner or argument throws ClassCastException. Kind 17 and any
 * number outside 0 to 28 reach the else branch.
 */
package app.internal.callbacks

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import java.io.File

// Kinds of DispatchingCallback that the program never builds: library lambdas merged in (compose
// layout, drawing, layers, semantics and snapshot insides, Firebase sessions, data-store files,
// collection toString). Only kind 17, the cancellation hook of the ListenableFuture await in
// com/bumptech/glide/n05v.kt, is built. These stay out of the build (README).
internal fun DispatchingCallback.invokeUnbuilt(p1: Any?): Any? = when (kind) {
        // The group is marked changed before the listener runs, so a listener that reads the group
        // already sees the change. A null listener skips only the notification.
        0 -> {
            val element = p1 as ChildElement
            val group = owner as ElementGroup
            group.markChanged(element)
            val listener = group.changeListener
            listener?.invoke(element)
            Unit
        }
        // The result is whatever fo.e_2.A returns for names and the value built from the entry's
        // View. The entry's key is never read.
        1 -> {
            val entry = p1 as Map.Entry<*, *>
            val names = owner as Collection<*>
            val view = entry.value as View
            val viewMap = r5.l0_2.m011
            fo.e_2.A(names, r5.c0_2.m066(view))
        }
        // Kinds 2 and 3 have the same shape: an object built from the owner, the event and 0 is
        // passed to execute on what the owner returns, and the branch returns Unit without
        // waiting.
        2 -> {
            val event = p1 as x5.n02z
            val target = owner as d6.n04c
            target.m077().execute(d6.n02z(target, event, 0))
            Unit
        }
        3 -> {
            val event = p1 as x5.n02z
            val target = owner as f6.n03x
            target.m088().execute(f6.n02z(target, event, 0))
            Unit
        }
        // The stored continuation gets the error, which may be null, and is then cleared. A second
        // call finds null and does nothing.
        4 -> {
            val error = p1 as Throwable?
            val target = owner as h3.a0_2
            val continuation = target.c_3
            continuation?.m022(error)
            target.c_3 = null
            Unit
        }
        // The error is forwarded only when present. The lazy value is closed only if it was
        // already initialized, so this branch never creates it just to close it.
        5 -> {
            val error = p1 as Throwable?
            val session = owner as k6.q_2
            val lazyResource = session.m100
            if (error != null) {
                session.m088.m044(k6.b0_2(error))
            }
            if (lazyResource.isInitialized()) {
                (lazyResource.value as k6.y_2).close()
            }
            Unit
        }
        6 -> {
            val file = p1 as File
            val holder = owner as ip.n04c
            k6.j0_2(holder.a, file)
        }
        // A child whose v() is Int.MAX_VALUE is skipped. Otherwise the child's own entries are
        // merged first, then each ancestor on the q chain is merged until the coordinator of
        // lines.m011 is reached.
        7 -> {
            val child = p1 as n3.n01z
            val lines = owner as n3.w_2
            if (child.v() != Int.MAX_VALUE) {
                if (child.m011().m022) {
                    child.h()
                }
                for (entry in child.m011().m099.entries) {
                    n3.w_2.m011(lines, entry.key as l3.n01z, (entry.value as Number).toInt(), child.p())
                }
                // The !! throws NullPointerException if the q chain ends before it reaches the
                // stopping coordinator.
                var coordinator = child.p().q!!
                while (coordinator != (lines.m011 as n3.n01z).p()) {
                    for (line in lines.m022(coordinator).keys) {
                        n3.w_2.m011(lines, line as l3.n01z, lines.m033(coordinator, line), coordinator)
                    }
                    coordinator = coordinator.q!!
                }
            }
            Unit
        }
        8 -> {
            val item = p1 as n2.e_2
            (owner as b2.n05v<Any?>).m022(item)
            true
        }
        9 -> {
            (p1 as s2.n_2).t0((owner as s2.n05v).m011)
        }
        // Nothing changes unless the g.m099() count is above zero.
        10 -> {
            val scope = p1 as n3.a0_2
            val view = (owner as o3.a_2).p
            if (view.insetsListener.g.m099() > 0) {
                val rulerSet = l3.i1_2.m011
                scope.a = true
                val node = scope.d
                val coordinates = node.a0()
                // b and c are filled from the coordinates only while scope.b still matches the
                // constant, so later calls keep the values stored the first time.
                if (k4.n10j.m011(scope.b, 9223372034707292159L)) {
                    scope.b = yp.n01z.h(coordinates.A(0L))
                    scope.c = coordinates.m088()
                }
                node.c0().G.m022()
                val size = coordinates.m088()
                val insetsByRuler = view.insetsListener.f
                // size packs width in the high 32 bits and height in the low 32 bits. For example,
                // 0x00000064000000C8 gives width 100 and height 200.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                for (ruler in l3.i1_2.m022) {
                    // The !! throws if a ruler in l3.i1_2.m022 has no entry in insetsByRuler.
                    val insets = insetsByRuler.m077(ruler)!! as l3.j1_2
                    val rulerPair = ruler as l3.h1_2
                    l3.i1_2.m011(scope, rulerPair.m033, insets.m088, width, height)
                    if (insets.m022.value as Boolean) {
                        l3.i1_2.m011(scope, insets.m066, insets.m100, width, height)
                        l3.i1_2.m011(scope, insets.m077, insets.a, width, height)
                    }
                    l3.i1_2.m011(scope, rulerPair.m044, insets.m099, width, height)
                }
                val rectStates = view.insetsListener.h
                if (rectStates.m099()) {
                    val rectRulers = view.insetsListener.i
                    val content = rectStates.m011
                    val count = rectStates.m022
                    // States and rulers are read in step by index, and each Rect writes its left,
                    // top, right and bottom through the ruler's four accessors.
                    for (index in 0 until count) {
                        val state = content[index] as z1.k0_2
                        val ruler = rectRulers.get(index) as l3.e_2
                        val rect = state.value as Rect
                        scope.m011(ruler.m022(), rect.left)
                        scope.m011(ruler.m044(), rect.top)
                        scope.m011(ruler.m033(), rect.right)
                        scope.m011(ruler.m011(), rect.bottom)
                    }
                }
            }
            Unit
        }
        11 -> {
            val entry = p1 as v3.g_2
            (owner as s0.a_2).m011(entry.m077)
        }
        12 -> {
            o3.x_2.a(p1 as v3.g_2, owner as Resources)
        }
        13 -> {
            p1 as z1.w_2
            f1.j_2(owner as o3.d1_2, 8)
        }
        // Only a call that flips the flag from false to true invokes m011(Unit). Later calls see
        // true and return Unit without invoking it.
        14 -> {
            if (o3.f1_2.m022.compareAndSet(false, true)) {
                (owner as fp.n05v<Any?>).m011(Unit)
            }
            Unit
        }
        // With no draw block set, the branch draws nothing and still returns Unit.
        15 -> {
            val drawScope = p1 as w2.n04c
            val layer = owner as o3.g1_2
            val canvas = drawScope.P().J()
            val drawBlock = layer.d
            if (drawBlock != null) {
                drawBlock.invoke(canvas, drawScope.P().c_3 as x2.n02z)
            }
            Unit
        }
        // Any pending value is applied and cleared before the search. The layer is then found by a
        // linear scan, and index stays -1 when it is absent, so nothing is removed. The host
        // callback runs whenever the list ends up empty, even if this layer was never in it.
        16 -> {
            val layer = p1 as d4.b_2
            val pending = layer.m022
            if (pending != null) {
                layer.m011(pending)
                layer.m022 = null
            }
            val host = owner as o3.k1_2
            val layers = host.m044
            val content = layers.a
            val size = layers.c
            var index = 0
            while (true) {
                if (index >= size) {
                    index = -1
                    break
                }
                if ((content[index] as n3.s1_2) == layer) {
                    break
                }
                index++
            }
            if (index >= 0) {
                layers.a(index)
            }
            if (layers.c == 0) {
                host.m022.invoke()
            }
            Unit
        }
        // NaN marks an unset field, and each field is applied only when set. If either pivot value
        // is set, the other defaults to 0.5. For example, m044 0.2 with m055 NaN gives (0.2, 0.5).
        18 -> {
            val scope = p1 as u2.b0_2
            val params = owner as u4.a_2
            if (!params.m044.isNaN() || !params.m055.isNaN()) {
                val pivotX = if (params.m044.isNaN()) 0.5f else params.m044
                scope.h(u2.q_2.m088(pivotX, if (!params.m055.isNaN()) params.m055 else 0.5f))
            }

            if (!params.m066.isNaN()) {
                scope.m055(params.m066)
            }

            if (!params.m077.isNaN()) {
                scope.m077(params.m077)
            }

            if (!params.m088.isNaN()) {
                scope.m088(params.m088)
            }

            if (!params.m099.isNaN()) {
                scope.i(params.m099)
            }

            if (!params.m100.isNaN()) {
                scope.j(params.m100)
            }

            if (!params.a.isNaN()) {
                scope.d(params.a)
            }

            // b and c work as a pair: if either is set, the missing one defaults to 1.0.
            if (!params.b.isNaN() || !params.c.isNaN()) {
                scope.m100(if (params.b.isNaN()) 1.0f else params.b)
                scope.a(if (!params.c.isNaN()) params.c else 1.0f)
            }

            if (!params.d.isNaN()) {
                scope.m022(params.d)
            }

            Unit
        }
        19 -> {
            val receiver = p1 as v3.o_2
            val info = owner as p4.b_2
            val key = p4.d_2.m022
            receiver.m011(key, info)
            Unit
        }
        // A node whose a.n is false ends its subtree here. Otherwise the child is visited by a new
        // kind 20 callback with the same owner, and it is walked further only if that visit
        // returns ContinueTraversal. p and o are cleared in both cases.
        20 -> {
            val node = p1 as q2.n06f
            if (!node.a.n) {
                n3.q1_2.SkipSubtreeAndContinueTraversal
            } else {
                val child = node.p
                if (child != null) {
                    val token = owner as qk.n03x
                    val visitor = DispatchingCallback(token, 20)
                    if (visitor.invoke(child) == n3.q1_2.ContinueTraversal) {
                        n3.n10j.p(child, visitor)
                    }
                }
                node.p = null
                node.o = null
                n3.q1_2.ContinueTraversal
            }
        }
        21 -> {
            val scope = p1 as u2.b0_2
            val params = owner as r2.c
            val density = y0.n05v.m044
            scope.d(scope.r.m033() * density)
            scope.e(params.m011)
            val clip = params.m022
            // Bit 16384 is added only when the clip value actually changes, so an unchanged value
            // leaves the flags as they were.
            if (scope.p != clip) {
                scope.a = scope.a or 16384
                scope.p = clip
            }
            scope.m044(params.m033)
            scope.f(params.m044)
            Unit
        }
        // Kinds 22 to 24 compare by identity. An element that is the owner itself prints as (this)
        // instead of calling toString on it.
        22 -> {
            if (p1 !== (owner as s0.r_2?)) p1.toString() else "(this)"
        }
        23 -> {
            if (p1 !== (owner as s0.s_2?)) p1.toString() else "(this)"
        }
        24 -> {
            if (p1 !== (owner as s0.w_2?)) p1.toString() else "(this)"
        }
        // Rotation and translation values are reset to 0. The camera distance, clip and
        // compositing strategy each add their flag bit (2048, 16384, 524288) only when the value
        // changes.
        25 -> {
            val scope = p1 as u2.b0_2
            val layer = owner as u2.e0_2
            scope.m100(layer.o)
            scope.a(layer.p)
            scope.m022(layer.q)
            scope.i(0.0f)
            scope.j(0.0f)
            scope.d(layer.r)
            scope.m055(0.0f)
            scope.m077(0.0f)
            scope.m088(0.0f)
            val cameraDistance = layer.s
            if (scope.m != cameraDistance) {
                scope.a = scope.a or 2048
                scope.m = cameraDistance
            }

            scope.h(layer.t)
            scope.e(layer.u)
            val clip = layer.v
            if (scope.p != clip) {
                scope.a = scope.a or 16384
                scope.p = clip
            }
            scope.m044(layer.w)
            scope.f(layer.x)
            val compositingStrategy = layer.y
            if (scope.t != compositingStrategy) {
                scope.a = scope.a or 524288
                scope.t = compositingStrategy
            }

            Unit
        }
        26 -> {
            v3.m_2.m033(p1 as v3.o_2, (owner as v3.n09h<*>).m011)
            Unit
        }
        27 -> {
            v3.m_2.m022(p1 as v3.o_2, owner as String)
            Unit
        }
        // The Float from the owner is appended, which may be null, and the branch always returns
        // true.
        28 -> {
            (p1 as MutableList<Any?>).add((owner as f1.c0_2).invoke() as Float?)
            true
        }
        else -> {
            // Kind 17 and every other unlisted kind end here. Without d, without m, or without a
            // parent layer, the layer draws directly. Otherwise the canvas state is saved, the
            // parent is drawn, then the layer, and the finally block restores the canvas and the
            // saved size even when drawing throws.
            val drawScope = p1 as w2.n04c
            val layer = owner as x2.n02z
            val parentLayer = layer.b
            if (!layer.d || !layer.m || parentLayer == null) {
                layer.m033(drawScope)
            } else {
                val context = drawScope.P()
                val savedSize = context.P()
                context.J().e()
                try {
                    ((context.b as va.n10j).b as k0.i2_2).J().m033(parentLayer)
                    layer.m033(drawScope)
                } finally {
                    context.J().m088()
                    context.c0(savedSize)
                }
            }
            Unit
        }
}
