/*
 * Static corner-padding math used by RoundRectDrawable. With the flag set, both results add (1 -
 * cos 45°) × radius to the padding, which the max result first multiplies by 1.5. Padding 4 and
 * radius 10 give 8.93 and 6.93, or 6 and 4 without the flag.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class ShadowHelper extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float getMaxPaddingForCorners(float f, float f2, boolean z) {
        if (z) {
            return (float) ((1.0d - COS_45) * f2 + (f * 1.5f));
        }
        return f * 1.5f;
    }

    public static float getMinPaddingForCorners(float f, float f2, boolean z) {
        if (z) {
            return (float) ((1.0d - COS_45) * f2 + f);
        }
        return f;
    }
}
