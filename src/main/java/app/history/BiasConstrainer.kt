/*
 * Ties two anchors of the scope to the parent's start and end and two to its top and bottom,
 * passing 0f twice in each call, then writes a horizontal and a vertical bias into the scope's
 * state.
 */
package app.history

object BiasConstrainer : (p4.n01z) -> Unit {
    override fun invoke(scope: p4.n01z) {
        val parentRef = scope.m033
        val parentStart = parentRef.m033
        val parentTop = parentRef.m044
        val parentEnd = parentRef.m055
        val parentBottom = parentRef.m066

        val zero = 0f
        scope.m044.m022(parentStart, zero, zero)
        scope.m066.m022(parentEnd, zero, zero)

        val state = scope.m022
        state.l("hRtlBias", t4.n05v(0.5f))

        scope.m055.m011(parentTop, zero, zero)
        scope.m077.m011(parentBottom, zero, zero)

        state.l("vBias", t4.n05v(0.5f))

        // 0.37f is never NaN, so vBias always ends at 0.37 and replaces the 0.5 written just
        // before.
        if (!0.37f.isNaN()) {
            state.l("vBias", t4.n05v(0.37f))
        }
    }
}
