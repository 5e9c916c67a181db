/*
 * Composes a selection handle icon for an OffsetSource in one of two layouts, chosen by whether
 * selection equals one fixed sentinel. For any other value, the icon sits in a row node offset by
 * the packed x and y, arranged at end or start by isLtr and centred vertically, and the icon gets
 * an empty modifier. For the sentinel, the icon is composed directly with the caller's modifier.
 * In both cases its visibility callback is an ActiveCheck, remembered in the composer and rebuilt
 * only when the offset source changes.
 */
package app.feedback;

import arrange.Arrangement;
import arrange.Arrangements;
import arrange.LayoutModifiers;
import arrange.RowMeasurePolicy;
import arrange.RowPolicies;

import compose.ComposeUtils;
import compose.Composer;
import compose.CompositionLocalMap;
import compose.Composers;
import compose.EmptyValue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import handleui.SelectionHandles;

import node.ComposeNode;
import node.NodeConstructor;
import node.NodeSetters;

import ui.Alignments;
import ui.EmptyModifier;
import ui.Modifier;
import ui.ModifierMaterializer;

import unit.PackedOffset;

public final class SelectionOverlayContent implements Function2 {
    public final long selection;
    public final boolean isLtr;
    public final Modifier modifier;
    public final OffsetSource offsetSource;

    public SelectionOverlayContent(long selection, boolean isLtr, Modifier modifier, OffsetSource offsetSource) {
        this.selection = selection;
        this.isLtr = isLtr;
        this.modifier = modifier;
        this.offsetSource = offsetSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            long offset = selection;
            boolean ltr = isLtr;
            Modifier modifier = this.modifier;
            OffsetSource offsetSource = this.offsetSource;
            EmptyValue empty = Composers.EMPTY;
            // a specified position places the handle in an offset row
            if (offset != 9205357640488583168L) {
                // Each branch uses its own group key, so remembered slots stay apart when
                // selection switches between the two layouts.
                composer.startReplaceGroup(3458246);
                Arrangement direction = ltr ? Arrangements.END : Arrangements.START;
                // The x and y unpacked from selection become the row's offset; the last argument
                // 12 passes through unchanged.
                Modifier offsetModifier = LayoutModifiers.offset(modifier, PackedOffset.getX(offset), PackedOffset.getY(offset), 0.0f, 0.0f, 12);
                RowMeasurePolicy measurePolicy = RowPolicies.rowMeasurePolicy(direction, Alignments.verticalCenter, composer, 0);
                long keyHash = composer.compoundKeyHash;
                // Folds the 64-bit compound key into 32 bits by XORing its high and low halves.
                int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                CompositionLocalMap localMap = composer.currentLocals();
                Modifier materializedModifier = ModifierMaterializer.materialize(offsetModifier, composer);
                ComposeNode.COMPANION.getClass();
                NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                // The node must be opened before it is created (when inserting) or reused
                // (otherwise), and its policy, locals, key hash and modifier are set before any
                // child icon is composed.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUtils.set(measurePolicy, NodeSetters.SET_MEASURE_POLICY, composer);
                ComposeUtils.set(localMap, NodeSetters.SET_LOCALS, composer);
                ComposeUtils.setCompositeKeyHash(composer, compositeKeyHash, NodeSetters.SET_KEY_HASH);
                ComposeUtils.applyNode(composer, NodeSetters.APPLY);
                ComposeUtils.set(materializedModifier, NodeSetters.SET_MODIFIER, composer);
                boolean invalid = composer.changed(offsetSource);
                Object cached = composer.rememberedValue();
                // A new ActiveCheck is built only when offsetSource changed or nothing was
                // remembered yet; otherwise the cached one is reused.
                if (invalid || cached == empty) {
                    cached = new ActiveCheck(offsetSource, 0);
                    composer.updateRememberedValue(cached);
                }
                Function0 activeCheck = (Function0) cached;
                SelectionHandles.handleIcon(EmptyModifier.INSTANCE, activeCheck, ltr, composer, 6);
                // The groups close in the reverse of their opening order: end(true) closes the
                // reusable node, then end(false) closes the replace group.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(4389176);
                boolean invalid = composer.changed(offsetSource);
                Object cached = composer.rememberedValue();
                if (invalid || cached == empty) {
                    // Kind 1 runs the same test as kind 0 in ActiveCheck; only the instance
                    // differs.
                    cached = new ActiveCheck(offsetSource, 1);
                    composer.updateRememberedValue(cached);
                }
                SelectionHandles.handleIcon(modifier, (Function0) cached, ltr, composer, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
