/*
 * Drawable that strokes a rectangle along its bounds using strokePaint; TableAdapter.setBorder
 * sets this paint's width and color and installs the drawable as a view background.
 */
package markwon.table;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class StrokeDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and the constructor switches the style to STROKE so that
     * only the outline is painted.
     */
    public final Paint strokePaint = new Paint(1);

    public StrokeDrawable() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Paint paint = this.strokePaint;
        // A stroke width of zero or less draws nothing at all.
        if (paint.getStrokeWidth() > 0.0f) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
