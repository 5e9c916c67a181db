/*
 * Packs five unrelated two-argument callbacks into one Function2 class. The integer arity picks
 * which branch of invoke runs, and each branch reads the two captured fields as different types.
 * Branches 0 and 2 and the default branch take a Composer and a changed-flags int. Branch 0 keeps
 * a reusable group active or deactivates it, branch 2 passes its content to
 * CompositionLocalsProvider, and the default branch emits a constrained column with an empty-chat
 * image, a spacer and a text. Branch 1 draws a NodeCoordinator's content while observing snapshot
 * reads, and branch 3 sends unseen semantics nodes to a ChangeRecorder.
 */
package app.chat.ui

import androidx.datastore.preferences.protobuf.c1_2
import changes.ChangeOperations
import collections.ListUtils
import constraint.ConstrainAsElement
import constraint.LayoutReference
import constraint.LayoutScope
import defaults.DefaultConstraints
import foundation.Arrangements
import foundation.ColumnPolicies
import foundation.SizeModifiers
import foundation.Spacers
import graphics.Canvas
import image.Images
import kotlin.jvm.internal.Lambda
import lambdas.Block
import lambdas.Callback
import layer.GraphicsLayer
import material.ColorScheme
import material.ColorSchemeLocals
import material.Texts
import material.Typography
import material.TypographyLocals
import node.CoordinatorCallbacks
import node.DrawContentBlock
import node.LayoutNodeOwners
import node.NodeCoordinator
import node.UiNodeOps
import platform.ComposeView
import platform.CompositionLocalsProvider
import platform.SemanticsTracker
import res.Drawables
import res.Strings
import resources.StringResources
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableValue
import runtime.RuntimeErrors
import semantics.SemanticsInfo
import support.Holder
import tracking.ChangeRecorder
import ui.Alignments
import ui.ModifierRoot
import ui.Modifiers

class MultiLambda(
    @JvmField val arity: Int,
    @JvmField val thisInlined: Any?,
    @JvmField val contentInlined: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts p1, p2 and both captured fields to the types it expects, so pairing an
     * arity with other argument types throws ClassCastException. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Runs when the low bit of changed is set or its two low bits are not 2. For
                // changed = 2 both arguments are false, so the composer may skip the group.
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    val value = (thisInlined as ActiveState).active.value as Boolean
                    val content = contentInlined as Function2<Any?, Any?, Any?>
                    // Keying the group on the active flag and then calling changed(value) tells
                    // whether the flag flipped since the last composition.
                    composer.startReusableGroup(value)
                    val activeChanged = composer.changed(value)
                    if (value) {
                        content.invoke(composer, 0)
                    } else {
                        // Deactivation must come before any node is emitted in this group, so a
                        // nonzero node count raises a runtime error.
                        if (composer.groupNodeCount != 0) {
                            RuntimeErrors.runtimeError("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        if (!composer.inserting) {
                            if (!activeChanged) {
                                // Inactive and unchanged means the group was deactivated in an
                                // earlier pass, so the reader only jumps past it.
                                composer.skipReaderToGroupEnd()
                            } else {
                                // Deactivate the current group and drop invalidations that fall inside it
                                val reader = composer.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val writer = composer.changeListWriter
                                writer.realizeOperationLocation(false)
                                writer.changeList.operations.push(ChangeOperations.DEACTIVATE_CURRENT_GROUP)
                                // Without this, pending invalidations in start..end would try to
                                // recompose content that is now deactivated.
                                ComposeUtils.removeInvalidationRange(start, end, composer.invalidations)
                                composer.reader.skipToGroupEnd()
                            }
                        }
                    }
                    // Leaving the group where reuse started ends reuse mode, and -1 marks that no
                    // group is being reused.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1
                        composer.reusing = false
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val canvas = p1 as Canvas
                val layer = p2 as GraphicsLayer
                val coordinator = thisInlined as NodeCoordinator
                val layoutNode = coordinator.layoutNode
                if (layoutNode.isAttached()) {
                    // The canvas and layer are stored on the coordinator before block runs, so
                    // block reads them from there rather than from the arguments.
                    coordinator.drawBlockCanvas = canvas
                    coordinator.drawBlockLayer = layer
                    val snapshotObserver = (LayoutNodeOwners.requireOwner(layoutNode) as ComposeView).snapshotObserver
                    val layerScope = NodeCoordinator.SHARED_LAYER_SCOPE
                    val onCommit = CoordinatorCallbacks.ON_COMMIT_AFFECTING_LAYER
                    val block = contentInlined as DrawContentBlock
                    // Snapshot reads made by block are tracked against the coordinator, and a
                    // later change to any of them calls onCommit.
                    snapshotObserver.observer.observeReads(coordinator, onCommit, block)
                    coordinator.drawSkipped = false
                } else {
                    // A detached node does not draw, and drawSkipped records that the draw did not
                    // run.
                    coordinator.drawSkipped = true
                }
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                CompositionLocalsProvider.provideLocals(
                    thisInlined as ComposeView,
                    contentInlined as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val info = p2 as SemanticsInfo
                val recorder = contentInlined as ChangeRecorder
                // Only ids missing from knownIds reach the recorder. A known id is ignored, so it
                // produces no event.
                if (!(thisInlined as SemanticsTracker).knownIds.contains(info.id)) {
                    recorder.onNodeChanged(index, info)
                    recorder.events.offer(Unit)
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val scope = contentInlined as LayoutScope
                // Skips only when the two low bits equal 2 and the composer allows skipping. For
                // changed values 0, 1 or 3 the content always runs.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (thisInlined as MutableValue).value = Unit
                    // Resetting tasks and childId makes every pass number its children from zero,
                    // so references match children by position.
                    scope.state.tasks.clear()
                    scope.childId = 0
                    composer.startReplaceGroup(1565216283)
                    var holder = scope.referencesHolder
                    if (holder == null) {
                        holder = Holder(scope, 17)
                        scope.referencesHolder = holder
                    }
                    // Reuse the reference created for this child in an earlier pass, if any
                    val owner = holder.owner as LayoutScope
                    val childrenRefs = owner.childrenRefs
                    // This is a post-increment. With childId 0 the lookup reads index 0 and
                    // childId becomes 1, so a newly created reference gets id 1.
                    var reference = ListUtils.getOrNull(owner.childId++, childrenRefs) as LayoutReference?
                    if (reference == null) {
                        reference = LayoutReference(owner.childId)
                        childrenRefs.add(reference)
                    }
                    // DefaultConstraints.NONE is remembered on the first composition and reused
                    // afterwards, so the modifier gets the same block instance each pass.
                    var remembered = composer.rememberedValue()
                    if (remembered === ComposerEmpty.EMPTY) {
                        remembered = DefaultConstraints.NONE
                        composer.updateRememberedValue(remembered)
                    }
                    val constrainBlock = remembered as Block
                    val modifier = ConstrainAsElement(reference, constrainBlock)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.COLUMN_ALIGNMENT, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    // Folds the 64-bit compound key into 32 bits by XORing the high half into the
                    // low half before truncating.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(modifier, composer)
                    val factory = UiNodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    // A node is created only while inserting. Otherwise the existing node at this
                    // position is reused and updated by the setters below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(measurePolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                    ComposeUtils.updateNode(locals, UiNodeOps.SET_LOCALS, composer)
                    ComposeUtils.updateKeyHash(composer, hash, UiNodeOps.SET_KEY_HASH)
                    ComposeUtils.applyToNode(composer, UiNodeOps.VERIFY_NODE)
                    ComposeUtils.updateNode(materialized, UiNodeOps.SET_MODIFIER, composer)
                    // Children of the column node: an image, a 16-unit spacer and a text in the
                    // theme's body style and muted color, stacked from the top.
                    Images.image(
                        c1_2.d(Drawables.img_default_empty, composer, 0),
                        null, null, null, 0.0f, composer, 56, 124
                    )
                    Spacers.spacer(SizeModifiers.height(ModifierRoot.EMPTY, 16), composer)
                    val text = StringResources.stringResource(Strings.no_chat_history, composer)
                    val style = (composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as Typography).bodyStyle
                    Texts.text(
                        text, null, (composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME) as ColorScheme).mutedColor,
                        0L, 0L, 0L, 0, false, 0, 0, style, composer,
                        0, 0, 131066
                    )
                    // end(true) closes the node from startReusableNode and end(false) closes the
                    // replace group, so the order must match how they were opened.
                    composer.end(true)
                    composer.end(false)
                }
            }
        }
        return Unit
    }

    /**
     * Builds the branch-2 callback, with view as thisInlined and content as contentInlined.
     */
    constructor(view: ComposeView, content: Function2<*, *, *>, i: Int) : this(2, view, content)

    /**
     * Builds the default-branch callback, with state as thisInlined and scope as contentInlined.
     */
    constructor(state: MutableValue, scope: LayoutScope, callback: Callback) : this(4, state, scope)
}
