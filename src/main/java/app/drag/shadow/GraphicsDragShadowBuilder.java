/*
 * Drag shadow builder that draws a supplied block onto the shadow canvas and reports the shadow
 * size from a packed width and height. onDrawShadow saves the four draw-scope parameters, points
 * them at this density, left-to-right direction, a canvas wrapping the Android one and the packed
 * size, runs drawBlock between e and m088, then puts the saved values back. onProvideShadowMetrics
 * unpacks the size, converts each half and centres the touch point.
 */
package app.drag.shadow;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import k4.c;

import u2.h_2;

public final class GraphicsDragShadowBuilder extends View.DragShadowBuilder {
    public final k4.n04c density;
    public final long packedSize;
    public final function.Function1 drawBlock;

    @Override
    public final void onDrawShadow(Canvas canvas) {
        w2.n02z drawScope = new w2.n02z();
        c layoutDirection = c.Ltr;
        Canvas placeholderCanvas = u2.n04c.m011;
        u2.n03x drawCanvas = new u2.n03x();
        // Wrapping the given Android canvas means drawBlock's output lands directly on the drag
        // shadow.
        drawCanvas.m011 = canvas;
        w2.n01z drawParams = drawScope.a;
        k4.n03x previousDensity = drawParams.m011;
        c previousLayoutDirection = drawParams.m022;
        h_2 previousCanvas = drawParams.m033;
        long previousSize = drawParams.m044;
        // These assignments must come before drawBlock runs, since the block reads density,
        // direction, canvas and size from drawParams.
        drawParams.m011 = this.density;
        drawParams.m022 = layoutDirection;
        drawParams.m033 = drawCanvas;
        drawParams.m044 = this.packedSize;
        drawCanvas.e();
        this.drawBlock.invoke(drawScope);
        drawCanvas.m088();
        // Restoring the saved values in the same order puts drawParams back as it was before the
        // block ran.
        drawParams.m011 = previousDensity;
        drawParams.m022 = previousLayoutDirection;
        drawParams.m033 = previousCanvas;
        drawParams.m044 = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        long packedSize = this.packedSize;
        // The upper 32 bits hold the width as float bits and the lower 32 bits hold the height;
        // for example, a width of 100f puts 0x42C80000 in the upper half.
        float width = Float.intBitsToFloat((int) (packedSize >> 32));
        k4.n04c density = this.density;
        shadowSize.set(f3.n01z.m022(width / density.m033(), density),
                       f3.n01z.m022(Float.intBitsToFloat((int) (packedSize & 4294967295L)) / density.m033(), density));
        // Integer halves centre the touch point, so a shadow 101 pixels wide gets x = 50.
        shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
    }

    public GraphicsDragShadowBuilder(k4.n04c density, long packedSize, function.Function1 drawBlock) {
        this.density = density;
        this.packedSize = packedSize;
        this.drawBlock = drawBlock;
    }
}
