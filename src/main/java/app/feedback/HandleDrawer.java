/*
 * Composable-lambda adapter that forwards its stored handle parameters, together with the composer
 * it is invoked with, to SelectionHandles.drawSelectionHandle.
 */
package app.feedback;

import compose.ComposeUtils;
import compose.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import graphics.Shape;

import handleui.SelectionHandles;

import text.TextDirection;

public final class HandleDrawer implements Function2 {
    public final OffsetSource offsetSource;
    public final boolean isStart;
    public final TextDirection anchor;
    public final boolean showHandles;
    public final long position;
    public final float handleSize;
    public final Shape shape;
    public final int flags;

    public HandleDrawer(OffsetSource offsetSource, boolean isStart, TextDirection anchor, boolean showHandles, long position,
                        float handleSize, Shape shape, int flags) {
        this.offsetSource = offsetSource;
        this.isStart = isStart;
        this.anchor = anchor;
        this.showHandles = showHandles;
        this.position = position;
        this.handleSize = handleSize;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast-checked and then discarded. The stored flags get bit 1
        // forced on (e.g. 4 becomes 5), go through updateChangedFlags, and are passed to the draw
        // call.
        int changedFlags = ComposeUtils.updateChangedFlags(flags | 1);
        SelectionHandles.drawSelectionHandle(offsetSource, isStart, anchor, showHandles, position, handleSize, shape, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
