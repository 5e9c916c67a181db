package com.otaliastudios.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ZoomLayout (com.otaliastudios:zoomlayout, not served here): a plain FrameLayout that
 * keeps its settings but never zooms or pans, so the real zoom stays 1 and the pan 0. Only the
 * members the app calls.
 */
public class ZoomLayout extends FrameLayout {
    private float minZoom = 1f;
    private float maxZoom = 1f;
    private boolean overScrollHorizontal;
    private boolean overScrollVertical;
    private boolean overPinchable;
    private boolean allowFlingInOverscroll;
    private boolean flingEnabled;
    private boolean oneFingerScrollEnabled;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setOverScrollHorizontal(boolean overScroll) {
        this.overScrollHorizontal = overScroll;
    }

    public void setOverScrollVertical(boolean overScroll) {
        this.overScrollVertical = overScroll;
    }

    public void setOverPinchable(boolean overPinchable) {
        this.overPinchable = overPinchable;
    }

    public void setAllowFlingInOverscroll(boolean allow) {
        this.allowFlingInOverscroll = allow;
    }

    public void setFlingEnabled(boolean enabled) {
        this.flingEnabled = enabled;
    }

    public void setOneFingerScrollEnabled(boolean enabled) {
        this.oneFingerScrollEnabled = enabled;
    }

    /** The zoom the content is drawn at: always 1 here. */
    public float getRealZoom() {
        return 1f;
    }

    public float getPanX() {
        return 0f;
    }

    public float getPanY() {
        return 0f;
    }
}
