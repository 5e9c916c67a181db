/*
 * Draws a filled rounded rectangle. The fill comes from a ColorStateList, and an optional tint is
 * a PorterDuff filter rebuilt from tintList and tintMode. onBoundsChange feeds updateBounds, which
 * keeps the float bounds used by draw and the integer boundsRect used by getOutline in step,
 * optionally inset by ShadowHelper's corner padding. onStateChange re-resolves the fill colour and
 * tint for each new drawable state.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public final Rect boundsRect;
    public ColorStateList fillColor;
    public PorterDuffColorFilter tintFilter;
    public ColorStateList tintList;
    public final RectF bounds;
    public float radius;
    public float padding;
    public final Paint paint;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public boolean addPaddingForCorners = false;
    public boolean isPaddingApplied = true;

    public RoundRectDrawable(ColorStateList colorStateList, float radius) {
        this.radius = radius;
        // Flag 5 is Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG. A null colour list becomes
        // transparent 0, so fillColor is never null.
        this.paint = new Paint(5);
        if (colorStateList == null) {
            colorStateList = ColorStateList.valueOf(0);
        }
        this.fillColor = colorStateList;
        this.paint.setColor(colorStateList.getColorForState(getState(), this.fillColor.getDefaultColor()));
        this.bounds = new RectF();
        this.boundsRect = new Rect();
    }

    /**
     * Returns null when the list or the mode is missing, and draw treats null as no tint.
     * Otherwise the colour is the list's value for the current state, falling back to 0.
     */
    public final PorterDuffColorFilter createTintFilter(ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(getState(), 0), mode);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        boolean z;
        PorterDuffColorFilter porterDuffColorFilter = this.tintFilter;
        Paint paint = this.paint;
        // The tint is put on the paint only for this draw, and only if no filter came through
        // setColorFilter; it is removed afterwards. An explicit colour filter therefore takes
        // precedence over the tint.
        if (porterDuffColorFilter == null || paint.getColorFilter() != null) {
            z = false;
        } else {
            paint.setColorFilter(this.tintFilter);
            z = true;
        }
        RectF rectF = this.bounds;
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, paint);
        if (z) {
            paint.setColorFilter(null);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the rounded corners leave pixels uncovered.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        // The outline uses the integer boundsRect, which updateBounds keeps equal to the drawn
        // RectF, including any corner inset.
        outline.setRoundRect(this.boundsRect, this.radius);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        ColorStateList colorStateList;
        ColorStateList colorStateList2 = this.tintList;
        return (colorStateList2 != null && colorStateList2.isStateful()) || ((colorStateList = this.fillColor) != null && colorStateList.isStateful()) || super.isStateful();
    }

    /**
     * A null rect falls back to the current bounds. With corner padding on, padding 4 and radius
     * 10 give minPadding 6.93 and maxPadding 8.93. The rect is then inset by 7 on left and right
     * and by 9 on top and bottom, and the RectF is reset from it.
     */
    public final void updateBounds(Rect rect) {
        if (rect == null) {
            rect = getBounds();
        }
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        RectF rectF = this.bounds;
        rectF.set(left, top, right, bottom);
        Rect rect2 = this.boundsRect;
        rect2.set(rect);
        if (this.addPaddingForCorners) {
            float maxPadding = ShadowHelper.getMaxPaddingForCorners(this.padding, this.radius, this.isPaddingApplied);
            float minPadding = ShadowHelper.getMinPaddingForCorners(this.padding, this.radius, this.isPaddingApplied);
            rect2.inset((int) Math.ceil(minPadding), (int) Math.ceil(maxPadding));
            rectF.set(rect2);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        updateBounds(rect);
    }

    /**
     * Returns true when the fill colour changed. It also returns true whenever a tint list and
     * mode are set, because the tint filter is rebuilt for the new state without comparing it to
     * the old one.
     */
    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        boolean z;
        ColorStateList colorStateList = this.fillColor;
        int colorForState = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
        Paint paint = this.paint;
        boolean z2 = true;
        if (colorForState != paint.getColor()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            paint.setColor(colorForState);
        }
        ColorStateList colorStateList2 = this.tintList;
        if (colorStateList2 == null || this.tintMode == null) {
            z2 = z;
        } else {
            this.tintFilter = createTintFilter(colorStateList2, this.tintMode);
        }
        return z2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setTintList(ColorStateList colorStateList) {
        this.tintList = colorStateList;
        this.tintFilter = createTintFilter(colorStateList, this.tintMode);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setTintMode(PorterDuff.Mode mode) {
        this.tintMode = mode;
        this.tintFilter = createTintFilter(this.tintList, mode);
        invalidateSelf();
    }
}
