/*
 * Holds a panel's views in public final fields so callers can reach each one without looking it up
 * again. The root, a close image, four SelectModuleLayout rows and a regenerate container are all
 * passed in ready-made through the constructor, because the class has no bind or inflate step of
 * its own.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The mode panel of the house design result (layout_house_result): the room, style, colour and
 * advanced module rows and the regenerate button.
 */
public final class LayoutHouseResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView modeClose;
    public final SelectModuleLayout advancedModule;
    public final SelectModuleLayout colorModule;
    public final SelectModuleLayout roomModule;
    public final SelectModuleLayout styleModule;
    public final ConstraintLayout regenerateLayout;

    /**
     * Stores each argument exactly as given, with no null or type checks, so whatever builds this
     * binding must pass views it has already found in the panel.
     */
    public LayoutHouseResultBinding(ConstraintLayout root, ImageView modeClose, SelectModuleLayout advancedModule, SelectModuleLayout colorModule, SelectModuleLayout roomModule, SelectModuleLayout styleModule, ConstraintLayout regenerateLayout) {
        this.root = root;
        this.modeClose = modeClose;
        this.advancedModule = advancedModule;
        this.colorModule = colorModule;
        this.roomModule = roomModule;
        this.styleModule = styleModule;
        this.regenerateLayout = regenerateLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
