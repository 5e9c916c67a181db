/*
 * Fills owner's shared Rect f from four numbers and passes it to owner.a.m066 with owner.c and
 * relativeNode.b.
 */
package app.view.lambda

import n3.v_2

import app.view.lambda.n04c

class ViewRectLambda(val owner: n04c, val relativeNode: v_2) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // f is reused rather than allocated, so each call overwrites it.
        owner.f.set((p1 as Number).toInt(), (p2 as Number).toInt(), (p3 as Number).toInt(), (p4 as Number).toInt())
        owner.a.m066(owner.c, relativeNode.b, owner.f)
    }
}
