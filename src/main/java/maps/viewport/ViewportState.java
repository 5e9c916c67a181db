/*
 * Immutable viewport settings: zoom, optional zoom bounds, animate, rotate, tilt and lock flags,
 * and at most one pan source, either pan or scaledPan.
 */
package maps.viewport;

import maps.Pan;
import maps.ScaledPan;

public final class ViewportState {
    public final float zoom;
    public final boolean animate;
    public final Pan pan;
    public final ScaledPan scaledPan;
    public final boolean rotatable;
    public final boolean tiltable;
    public final Float minZoom;
    public final Float maxZoom;
    public final boolean locked;
    public final boolean hasPan;
    public static final int DEFAULT__ID = 0;

    public ViewportState(float zoom, boolean animate, Pan pan, ScaledPan scaledPan, boolean rotatable, boolean tiltable, Float minZoom, Float maxZoom, boolean locked) {
        this.zoom = zoom;
        this.animate = animate;
        this.pan = pan;
        this.scaledPan = scaledPan;
        this.rotatable = rotatable;
        this.tiltable = tiltable;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.locked = locked;
        // All fields are assigned before this check, but the object is never handed out when both
        // pan and scaledPan are non-null; passing one of them or neither is accepted.
        if ((pan == null || scaledPan == null) ? false : true) {
            throw new IllegalStateException("Can only use either pan or scaledPan");
        }
        // True when either pan source is set; for example, a null pan with a non-null scaledPan
        // gives true, and two nulls give false.
        this.hasPan = (pan == null && scaledPan == null) ? false : true;
    }
}
