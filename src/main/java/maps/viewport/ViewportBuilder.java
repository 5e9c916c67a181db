/*
 * Mutable holder for the same viewport settings that ViewportState keeps as final fields; every
 * field starts at its Java default.
 */
package maps.viewport;

import maps.Pan;
import maps.ScaledPan;

public final class ViewportBuilder {
    public float zoom;
    public boolean animate;
    public Pan pan;
    public ScaledPan scaledPan;
    public boolean rotatable;
    public boolean tiltable;
    public Float minZoom;
    public Float maxZoom;
    public boolean locked;
}
