/*
 * Measures children under packed Long constraints. It sizes a root reference from the constraints
 * and rebuilds the reference and helper graph only when the constraint set is flagged or the
 * children's layout ids changed. The root widget then computes the size, and the returned layout
 * places the children through a kind 0 MeasureLambda. The measurer in layoutState carries state
 * from measuring to that later placement. The four Int-returning overrides forward unchanged to
 * l06f.b_2.
 */
package app.history

import app.chat.ui.e0_2
import app.chat.ui.f0
import app.chat.ui.g0_2
import app.chat.ui.g_2
import app.chat.ui.h0_2
import app.chat.ui.q0_2
import app.chat.ui.r0_2
import app.compose.layout.b_2
import z1.k0_2

class ConstraintMeasurePolicy(
    val rootState: k0_2,
    val layoutState: b_2,
    val constraintSet: p4.n10j,
    val scrollState: k0_2,
) : f0 {
    override fun m022(
        scope: g_2,
        list: List<e0_2>,
        size: Int,
    ): Int = l06f.b_2.m033(this, scope, list, size)

    override fun m044(
        scope: g_2,
        list: List<e0_2>,
        size: Int,
    ): Int = l06f.b_2.m099(this, scope, list, size)

    override fun m077(
        scope: g_2,
        list: List<e0_2>,
        size: Int,
    ): Int = l06f.b_2.b(this, scope, list, size)

    override fun m100(
        scope: g_2,
        list: List<e0_2>,
        size: Int,
    ): Int = l06f.b_2.m066(this, scope, list, size)

    /**
     * Width travels in the high 32 bits and height in the low 32 bits of one Long, which is
     * unpacked for scope.K; width 100 and height 50 give (100 shl 32) or 50.
     */
    override fun m099(
        scope: h0_2,
        measurables: List<e0_2>,
        constraints: Long,
    ): g0_2 {
        // A new map for each pass goes into measurer.m022 and is also handed to the placement
        // lambda, so both steps share one object.
        val map = LinkedHashMap<e0_2, r0_2>()
        this.rootState.value
        val layoutDirection = scope.layoutDirection
        val measurer = this.layoutState
        val root = measurer.m011
        val state = measurer.m055
        measurer.m022 = map
        val size: Long
        // With no children nothing is solved, and the size is just m100 and m099 of the
        // constraints, the values used below as max width and height.
        if (measurables.isEmpty()) {
            size = (k4.n01z.m100(constraints).toLong() shl 32) or (k4.n01z.m099(constraints).toLong() and 0xffffffffL)
        } else {
            // Width is fixed when m066 holds and then comes from m088. Otherwise a modeMin
            // dimension gets the max width only when that is not negative, so a max of -1 leaves
            // m011 untouched.
            val isFixedWidth = k4.n01z.m066(constraints)
            val modeMin = u4.n06f.m099
            val widthDimension = if (isFixedWidth) {
                u4.n06f.m022(k4.n01z.m088(constraints))
            } else {
                val dimension = u4.n06f(modeMin)
                val maxWidth = k4.n01z.m100(constraints)
                if (maxWidth >= 0) {
                    dimension.m011 = maxWidth
                }
                dimension
            }
            val rootReference = state.m066
            val helperReferences = state.m044
            val references = state.m033
            rootReference.T = widthDimension
            // Height follows the same rule through m055, m077 and m099.
            val heightDimension = if (k4.n01z.m055(constraints)) {
                u4.n06f.m022(k4.n01z.m077(constraints))
            } else {
                val dimension = u4.n06f(modeMin)
                val maxHeight = k4.n01z.m099(constraints)
                if (maxHeight >= 0) {
                    dimension.m011 = maxHeight
                }
                dimension
            }
            rootReference.U = heightDimension
            // Index 0 applies the width dimension to the root and index 1 the height; both are
            // applied again after a rebuild clears the root's children.
            rootReference.T.m011(root, 0)
            rootReference.U.m011(root, 1)

            state.b = constraints
            // True for every direction except Rtl.
            state.m022 = layoutDirection != k4.c.Rtl
            // m022 is the map assigned above, so this clear only empties the new map.
            measurer.m022.clear()
            measurer.m033.clear()
            measurer.m044.clear()

            val constraintSet = this.constraintSet
            val layoutIds = constraintSet.f
            // A rebuild happens when flag d is set, when the counts differ, or when any child's
            // layout id differs from the stored id at the same index; 4 children against 3 stored
            // ids force it by count alone.
            if (
                constraintSet.d || measurables.size != layoutIds.size ||
                !measurables.indices.all { (measurables[it].a() as? p4.n06f) == layoutIds[it] }
            ) {
                // Each old reference's widget gets t() before the map is emptied, and the root
                // reference goes back under key 0.
                for (key in references.keys) {
                    (references[key] as u4.n08g).m011().t()
                }
                references.clear()
                references[0] = rootReference
                helperReferences.clear()
                state.m055.clear()
                state.m088.clear()
                state.m100 = true
                // The stored ids are emptied, readBlock (kind 4 over the children, the set and the
                // state) runs through observer.m033 with onCommit, and d is cleared afterwards.
                constraintSet.f.clear()
                val observer = constraintSet.c
                val onCommit = constraintSet.e
                val readBlock = b6.n03x(measurables, constraintSet, state, 4)
                observer.m033(Unit, onCommit, readBlock)
                constraintSet.d = false
                // The unchanged path below makes the same call, so it runs on every measure that
                // has children.
                tl.n03x.a(state, measurables)
                root.h0.clear()
                rootReference.T.m011(root, 0)
                rootReference.U.m011(root, 1)

                // A helper with a widget binds it to the reference under the same key, and
                // state.m022 creates that reference when it is absent.
                for (key in helperReferences.keys) {
                    val helperWidget = (helperReferences[key] as u4.n07t).i()
                    if (helperWidget != null) {
                        val reference = references[key] as u4.n08g? ?: state.m022(key)
                        reference.m022(helperWidget)
                    }
                }

                for (key in references.keys) {
                    val reference = references[key] as u4.n08g
                    if (reference !== rootReference && reference.m033() is u4.n07t) {
                        val helperWidget = (reference.m033() as u4.n07t).i()
                        if (helperWidget != null) {
                            val target = references[key] as u4.n08g? ?: state.m022(key)
                            target.m022(helperWidget)
                        }
                    }
                }

                // Each non-root widget gets its key string as Y and a null K and is added to the
                // root; the root reference binds to the root itself.
                for (key in references.keys) {
                    val reference = references[key] as u4.n08g
                    if (reference !== rootReference) {
                        val widget = reference.m011()
                        widget.Y = reference.key.toString()
                        widget.K = null
                        if (reference.m033() is v4.n07t) {
                            reference.apply()
                        }
                        root.L(widget)
                    } else {
                        reference.m022(root)
                    }
                }

                // Every id in a helper's c0 must already map to a reference, or the non-null cast
                // throws; apply runs whether or not the helper has a widget.
                for (key in helperReferences.keys) {
                    val helper = helperReferences[key] as u4.n07t
                    if (helper.i() != null) {
                        val ids = helper.c0
                        for (i in 0 until ids.size) {
                            val id = ids[i]
                            helper.i().L((references[id] as u4.n08g).m011())
                        }
                        helper.apply()
                    } else {
                        helper.apply()
                    }
                }

                // Here an id missing from the map falls back to the id itself when it is a
                // reference; otherwise it is printed and skipped.
                for (key in references.keys) {
                    val reference = references[key] as u4.n08g
                    if (reference !== rootReference && reference.m033() is u4.n07t) {
                        val helper = reference.m033() as u4.n07t
                        val helperWidget = helper.i()
                        if (helperWidget != null) {
                            val ids = helper.c0
                            for (i in 0 until ids.size) {
                                val id = ids[i]
                                val target = references[id] as u4.n08g?
                                if (target != null) {
                                    helperWidget.L(target.m011())
                                } else if (id is u4.n08g) {
                                    helperWidget.L(id.m011())
                                } else {
                                    System.out.println("couldn't find reference for $id")
                                }
                            }
                            reference.apply()
                        }
                    }
                }

                // A final apply runs for every reference, the root included, and a widget is
                // tagged with its key string when both exist.
                for (key in references.keys) {
                    val reference = references[key] as u4.n08g
                    reference.apply()
                    val widget = reference.m011()
                    if (widget != null && key != null) {
                        widget.a = key.toString()
                    }
                }
            } else {
                tl.n03x.a(state, measurables)
            }

            // The root takes the same constraint values that fixed widths and heights use.
            root.I(k4.n01z.m088(constraints))
            root.D(k4.n01z.m077(constraints))
            root.i0.h(root)
            root.u0 = 257
            q4.n03x.g = root.S(512)
            val container = measurer.m011
            container.Q(container.u0, 0, 0, 0, 0, 0, 0)

            // The size comes from the root's h() and b() and is packed as in the empty case.
            size = (root.h().toLong() shl 32) or (root.b().toLong() and 0xffffffffL)
        }
        this.scrollState.value
        // Placement later runs kind 0 with the measurer, the children and this map; measurer.m044
        // was cleared above, so the lambda rebuilds its frames on first use.
        val measureLambda = MeasureLambda(measurer, measurables, map, 0)
        @Suppress("UNCHECKED_CAST")
        return scope.K(
            (size shr 32).toInt(),
            (size and 0xffffffffL).toInt(),
            emptyMap(),
            measureLambda as q0_2.() -> Unit
        )
    }
}
