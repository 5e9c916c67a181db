/*
 * Draw-cache callback that makes a handle bitmap sized from the canvas and returns a draw block
 * painting it with a TintFilter, passing along the stored callback and start flag.
 */
package app.feedback;

import app.work.HandleDrawBlock;

import drawing.DrawCacheScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import handleui.SelectionHandles;

import paint.Bitmap;
import paint.TintFilter;

public final class SelectionDrawAction implements Function1 {
    public final long position;
    public final Function0 callback;
    public final boolean isStart;

    public SelectionDrawAction(long position, Function0 callback, boolean isStart) {
        this.position = position;
        this.callback = callback;
        this.isStart = isStart;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawCacheScope drawScope = (DrawCacheScope) obj;
        long canvasSize = drawScope.drawContext.getSize();

        // The canvas size keeps the width as float bits in its high 32 bits, and half the width is
        // the radius; e.g. width 48 gives 24.
        float radius = Float.intBitsToFloat((int) (canvasSize >> 32)) / 2.0f;
        Bitmap handleShape = SelectionHandles.createHandleImage(drawScope, radius);

        TintFilter tint = new TintFilter(position, 5);
        return drawScope.onDraw(new HandleDrawBlock(1, callback, handleShape, tint, isStart));
    }
}
