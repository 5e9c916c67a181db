/*
 * Copies four edge coordinates onto a ViewStructure as its position and size.
 */
package app.view.lambda

import android.view.ViewStructure

class ViewStructureDimsLambda(val structure: ViewStructure) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val left = (p1 as Number).toInt()
        val top = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        // Width and height are derived from the edges, so 10, 20, 110, 70 gives 100×50, and scroll
        // offsets are passed as 0.
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }
}
