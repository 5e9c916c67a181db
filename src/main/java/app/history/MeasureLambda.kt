/*
 * A single callable whose kind selects one of three jobs. Kind 0 places measured children from
 * frames keyed by layout id. Kind 1 is a traversal visitor that stops at the first node the
 * drag-and-drop manager accepts. Kind 2 is a focus-search step. The receiver, items and map slots
 * are cast to different types for each kind, so each kind needs matching arguments or the casts
 * throw.
 */
package app.history

import af.c
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.chat.ui.e0_2
import app.chat.ui.q0_2
import app.chat.ui.r0_2
import n3.q1_2
import n3.r1_2
import o3.k_2
import app.compose.layout.b_2
import s2.d_2
import s2.n_2

class MeasureLambda(
    val receiver: Any?,
    val items: Any?,
    val map: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes kind 2 and fills the slots with the start node, the owner and the callback.
     */
    constructor(node: n_2, owner: d_2, onFound: (n_2) -> Boolean) : this(node, owner, onFound, 2)

    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> run {
            val placementScope = scope as q0_2
            val measurer = receiver as b_2
            val measurables = items as List<*>
            @Suppress("UNCHECKED_CAST")
            measurer.m022 = map as LinkedHashMap<e0_2, r0_2>
            val frames = measurer.m044
            // Frames are built only while m044 is empty, one for each root child whose W is an
            // e0_2, keyed by layout id string; children without an id all share "null", so the
            // last of them wins.
            if (frames.isEmpty()) {
                val children = measurer.m011.h0
                for (i in 0 until children.size) {
                    val widget = children[i] as x4.n04c
                    val companion = widget.W
                    if (companion is e0_2) {
                        val frame = widget.m100
                        val parent = frame.m011
                        if (parent != null) {
                            // The frame takes the parent's i() and j(), which placement later
                            // reads as left and top.
                            frame.m022 = parent.i()
                            frame.m033 = parent.j()
                            parent.i()
                            parent.j()
                            frame.m011(parent.m100)
                        }
                        val snapshot = u4.a_2(frame)
                        var layoutId: Any? = (companion.a() as? p4.n06f)?.m033
                        if (layoutId == null) {
                            companion.a()
                            layoutId = null
                        }
                        frames[layoutId?.toString() ?: "null"] = snapshot
                    }
                }
            }
            // A child is placed only when a frame matches its id, the map holds a placeable for
            // it, and frame.e is not 8.
            for (i in 0 until measurables.size) {
                val measurable = measurables[i] as e0_2
                var layoutId: Any? = (measurable.a() as? p4.n06f)?.m033
                if (layoutId == null) {
                    measurable.a()
                    layoutId = null
                }
                val frame = frames[layoutId?.toString() ?: "null"] as u4.a_2?
                if (frame != null) {
                    val placeable = measurer.m022[measurable] as r0_2?
                    if (placeable != null && frame.e != 8) {
                        // When all nine of these fields are NaN the child is placed plainly at the
                        // packed position, with left in the high 32 bits; left 10 and top 20 give
                        // (10 shl 32) or 20.
                        if (
                            frame.m066.isNaN() && frame.m077.isNaN() && frame.m088.isNaN() &&
                            frame.m099.isNaN() && frame.m100.isNaN() && frame.a.isNaN() &&
                            frame.b.isNaN() && frame.c.isNaN() && frame.d.isNaN()
                        ) {
                            val x = frame.m022
                            val offset = 0
                            q0_2.m088(
                                placementScope,
                                placeable,
                                ((frame.m033 - offset).toLong() and 0xffffffffL) or ((x - offset).toLong() shl 32)
                            )
                        } else {
                            // Otherwise placement goes through placeable.Q with block
                            // a3.n03x(frame, 18) and frame.a, or 0.0 when frame.a is NaN.
                            val block = a3.n03x(frame, 18)
                            val x = frame.m022
                            val offset = 0
                            val left = x - offset
                            val top = frame.m033 - offset
                            val alpha = if (frame.a.isNaN()) 0.0f else frame.a
                            q0_2.m011(placementScope, placeable)
                            placeable.Q(
                                k4.n10j.m033((top.toLong() and 0xffffffffL) or (left.toLong() shl 32), placeable.e),
                                alpha,
                                block
                            )
                        }
                    }
                }
            }
            Unit
        }
        1 -> run {
            val node = scope as r1_2
            val value = node as q2.n06f
            val dragAndDropManager = (n3.n10j.k(items as q2.n06f) as k_2).dragAndDropManager as q2.n02z
            // A match needs membership in the manager's m022 and a passing c.m044 check; the
            // matching node is stored in the receiver ref and traversal cancels.
            if (
                dragAndDropManager.m022.contains(value) &&
                c.m044(value, android.support.v4.media.session.n02z.c(map as qk.n03x))
            ) {
                @Suppress("UNCHECKED_CAST")
                (receiver as Ref.ObjectRef<Any?>).element = node
                q1_2.CancelTraversal
            } else {
                q1_2.ContinueTraversal
            }
        }
        else -> run {
            // Returns false for the start node, throws when the search reaches owner.m033, and
            // otherwise returns the callback's result.
            val node = scope as n_2
            val start = receiver as n_2
            val owner = items as d_2
            @Suppress("UNCHECKED_CAST")
            val onFound = map as (Any?) -> Any?
            if (node == start) {
                false
            } else if (node == owner.m033) {
                throw IllegalStateException("Focus search landed at the root.")
            } else {
                onFound.invoke(node) as Boolean
            }
        }
    }
}
