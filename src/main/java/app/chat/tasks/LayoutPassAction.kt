/*
 * Packs three captured values and a kind code into one two-argument function, casting them to the
 * types that kind expects on each call. Kind 0 forwards to HistoryViewHolder.bind, kind 1 emits a
 * layout node under a composer, and any other kind advances a float accumulator through a spring
 * evaluation.
 */
package app.chat.tasks

import box.BoxPolicies
import content.MeasurePolicy
import elements.LayoutNode
import gestures.DotFontFactory
import gestures.HistoryCallback
import kotlin.jvm.internal.Ref
import layout.ComposeUtils
import node.NodeSetters
import runtime.ComposeOps
import runtime.Composer
import runtime.ObservedState
import runtime.Sentinels
import ui.Alignments
import ui.Modifier
import ui.Modifiers

class LayoutPassAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?, Any?) -> Unit {
    // Always builds kind 0; the passed kind is ignored.
    constructor(
        first: Modifier,
        second: LayoutNode,
        third: MeasurePolicy,
        unusedKind: Int
    ) : this(first as Any?, second as Any?, third as Any?, 0)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
        0 -> {
            val modifier = first as Modifier
            val node = second as LayoutNode
            val measurePolicy = third as MeasurePolicy
            val composer = p1 as Composer
            p2 as Int
            HistoryViewHolder.bind(modifier, node, measurePolicy, composer, ComposeOps.updateFlags(385))
        }
        1 -> {
            val modifier = first as Modifier
            val parent = second as ObservedState
            val measurePolicy = third as MeasurePolicy
            val composer = p1 as Composer
            val flags = p2 as Int

            // When the composer reports no work for these flags, nothing is emitted and the else
            // branch skips to the group end.
            if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                var remembered = composer.rememberedValue()

                // The setter is created only on the first pass, while the slot still holds the
                // empty sentinel; later passes reuse the stored instance.
                if (remembered == Sentinels.empty) {
                    remembered = StateSetterFunction(parent, 2)
                    composer.updateRememberedValue(remembered)
                }

                val wrapped = ComposeUtils.wrapContent(
                    modifier,
                    remembered as (Any?) -> Unit
                )
                val policy = BoxPolicies.rememberKey(Alignments.topStart, true)
                val keyHash = composer.compositionKey
                // Folds the 64-bit key into an int by xoring its high half into the low half, so
                // 0x0000000100000002 yields low bits 3.
                val foldedHash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentInfo()
                val materialized = Modifiers.modifierFor(wrapped, composer)
                val factory = NodeSetters.factory

                // The setters and the content call run between this start and endGroup(true), so
                // all of them apply to the node created or reused here.
                composer.startReplaceableGroup()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.endNode()
                }

                ComposeOps.updateNode(policy, NodeSetters.setPolicy, composer)
                ComposeOps.updateNode(locals, NodeSetters.setLocals, composer)
                ComposeOps.updateKeyHash(composer, foldedHash, NodeSetters.setKeyHash)
                ComposeOps.runSetter(composer, NodeSetters.initNode)
                ComposeOps.updateNode(materialized, NodeSetters.setModifier, composer)
                measurePolicy.invoke(composer, 0)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
        else -> {
            val maxX = first as Ref.FloatRef
            val currentDensity = second as DotFontFactory
            val animate = third as HistoryCallback
            val value = p1 as Float
            p2 as Float
            // With maxX at 10 and value 25, the 15 px gap left is converted to dp and then to a
            // long before the spring evaluates it.
            val w = currentDensity.toLong(currentDensity.toDp(value - maxX.element))
            val spring = animate.factory
            val scrolled = spring.evaluate(spring.initial, w, 1)
            // The spring result goes back to px and is added to maxX, so the shared FloatRef
            // carries the progress into the next call.
            maxX.element += currentDensity.toPx(scrolled)
        }
    }
        return Unit
    }
}
