/*
 * Measures its single child with Int.MAX_VALUE in place of one bound, so the child can report a
 * height past the incoming maximum. It then reports a layout height clamped to that maximum and
 * leaves placement to a ListCallback. As a single modifier element, all and foldIn visit only
 * itself, and then chains through ChatUtils. The intrinsic sizes are delegated to ChatUtils with
 * this modifier passed in. equals and hashCode cover all four constructor values.
 */
package app.chat.tasks

import input.TransformedText
import layout.Measurable
import layout.MeasureModifier
import layout.MeasureResult
import layout.MeasureScope
import app.actions.ChatUtils
import node.IntrinsicMeasureScope
import ui.Modifier
import unit.ConstraintsUtil

class VerticalScrollLayoutModifier(
    val scrollerState: BringIntoViewState,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> Any?
) : MeasureModifier {
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate.invoke(this)
    }

    override fun then(other: Modifier): Modifier {
        return ChatUtils.chainModifiers(this, other)
    }

    override fun minIntrinsicHeight(
        measurable: IntrinsicMeasureScope,
        measurable2: Measurable,
        i: Int
    ): Int {
        return ChatUtils.minIntrinsicHeight(this,measurable,measurable2,i)
    }

    override fun maxIntrinsicWidth(
        measurable: IntrinsicMeasureScope,
        measurable2: Measurable,
        i: Int
    ): Int {
        return ChatUtils.maxIntrinsicWidth(this,measurable,measurable2,i)
    }

    override fun foldIn(initial: Any?, operation: (Any?, Modifier.Element) -> Any?): Any? {
        return operation.invoke(initial, this)
    }

    override fun maxIntrinsicHeight(
        measurable: IntrinsicMeasureScope,
        measurable2: Measurable,
        i: Int
    ): Int {
        return ChatUtils.maxIntrinsicHeight(this,measurable,measurable2,i)
    }

    override fun minIntrinsicWidth(
        measurable: IntrinsicMeasureScope,
        measurable2: Measurable,
        i: Int
    ): Int {
        return ChatUtils.minIntrinsicWidth(this,measurable,measurable2,i)
    }

    override fun measure(
        measure: MeasureScope,
        measurable: Measurable,
        j: Long
    ): MeasureResult {
        val intRef = ConstraintsUtil.copyConstraints(j,0,0,0,Int.MAX_VALUE,7)
        val placeable = measurable.measure(intRef)
        // A child 800 high under a maximum of 300 gets a layout height of 300, while a child 200
        // high keeps 200.
        val min = Math.min(placeable.height,ConstraintsUtil.maxHeightOf(j))
        val width = placeable.width

        // No alignment lines are reported. Placement is left to the ListCallback built from this
        // modifier, the placeable and the clamped height.
        return measure.layout(width,min,emptyMap(), ListCallback(this,placeable,min))
    }

    override fun equals(other: Any?): Boolean {
       if(this === other){
           return true
       }

        if (other !is VerticalScrollLayoutModifier) return false
        val that = other as VerticalScrollLayoutModifier
        if (scrollerState != that.scrollerState) return false
        if (cursorOffset != that.cursorOffset) return false
        if (transformedText != that.transformedText) return false
        // The provider function is compared with its own equals, so modifiers built with different
        // function instances are unequal even when the functions behave alike.
        return !(textLayoutResultProvider != that.textLayoutResultProvider)
    }

    override fun hashCode(): Int {
        var r: Int = scrollerState.hashCode()
        // Combines the fields in the same order as equals with the usual 31 multiplier, so equal
        // modifiers always hash alike.
        r = (31 * r + cursorOffset)
        r = (31 * r + transformedText.hashCode())
        val hashCode: Int = textLayoutResultProvider.hashCode()
        return (31 * r + hashCode)
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerState + ", cursorOffset=" + cursorOffset + ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ')'
    }

}
