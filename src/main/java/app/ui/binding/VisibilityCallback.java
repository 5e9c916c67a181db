/*
 * Single-method callback reporting a new visibility and whether the change should animate.
 */
package app.ui.binding;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible, boolean animate);
}
