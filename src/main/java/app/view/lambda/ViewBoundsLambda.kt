/*
 * Builds a Rect from four numeric callback arguments and passes it to owner.a.m033 along with
 * owner.c and nodeId.
 */
package app.view.lambda

import android.graphics.Rect

import app.view.lambda.n04c

class ViewBoundsLambda(val owner: n04c, val nodeId: Int) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // The arguments are read as left, top, right and bottom, and toInt truncates any
        // fractions.
        owner.a.m033(owner.c, nodeId, Rect((p1 as Number).toInt(), (p2 as Number).toInt(), (p3 as Number).toInt(), (p4 as Number).toInt()))
    }
}
