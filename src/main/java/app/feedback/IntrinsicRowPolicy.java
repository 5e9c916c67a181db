/*
 * Measure policy that sizes itself to its largest child. Each child is measured with the incoming
 * constraints unchanged, and the layout takes the largest width and the largest height seen.
 * Placement is handed to a CallbackDispatcher built from the measured placeables. The four
 * intrinsic-size queries go to ChatUtils list helpers, with this policy passed along. One shared
 * instance is exposed.
 */
package app.feedback;

import app.callbacks3.CallbackDispatcher;

import kotlin.collections.EmptyMap;

import java.util.ArrayList;
import java.util.List;

import layout.IntrinsicMeasureScope;
import layout.Measurable;
import layout.MeasurePolicy;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

import app.actions.ChatUtils;

public final class IntrinsicRowPolicy implements MeasurePolicy {
    public static final IntrinsicRowPolicy instance = new IntrinsicRowPolicy();

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return ChatUtils.maxIntrinsicHeightOfList(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return ChatUtils.minIntrinsicHeightOfList(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return ChatUtils.minIntrinsicWidthOfList(this, scope, list, i);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        // Both start at zero, so with no children the layout is 0 by 0.
        int maxWidth = 0;
        int maxHeight = 0;
        ArrayList placeables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            // Every child gets the same constraints, and width and height are maximised
            // separately, so they may come from different children: children 40x10 and 20x30 give
            // a 40x30 layout.
            Placeable placeable = ((Measurable) measurables.get(i)).measure(constraints);
            maxWidth = Math.max(maxWidth, placeable.width);
            maxHeight = Math.max(maxHeight, placeable.height);
            placeables.add(placeable);
        }
        CallbackDispatcher placementBlock = new CallbackDispatcher(placeables, 14);
        return measureScope.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, placementBlock);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return ChatUtils.maxIntrinsicWidthOfList(this, scope, list, i);
    }
}
