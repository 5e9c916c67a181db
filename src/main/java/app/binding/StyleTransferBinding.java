/*
 * Holds every view of a three-page flow as public final fields. These include the pages, a
 * StepLayout, a toolbar, a continue button, interior and exterior texts, two RoomTypeLayout
 * pickers, three AddPhotoLayout boxes, and a nested SeeAllListBinding. The constructor only stores
 * what it is given, so the caller must find each view and build the nested binding first. getRoot
 * returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout;
import ai.interior.design.home.renovation.app.ui.customview.StepLayout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The style transfer screen (activity_style_transfer): three pages (the room photo with its room or
 * building type, the reference photo with its examples, the result) under a step bar.
 */
public final class StyleTransferBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnContinue;
    public final RoomTypeLayout buildingLayout;
    public final AddPhotoLayout layoutBuildingAddPhoto;
    public final AddPhotoLayout layoutReferenceAddPhoto;
    public final AddPhotoLayout layoutRoomAddPhoto;
    /**
     * The first two pages are NestedScrollViews and page three is a ConstraintLayout, so
     * NestedScrollView's scrolling methods exist only on page1Layout and page2Layout.
     */
    public final NestedScrollView page1Layout;
    public final NestedScrollView page2Layout;
    public final ConstraintLayout page3Layout;
    public final RoomTypeLayout roomLayout;
    public final StepLayout stepLayout;
    /**
     * A nested ViewBinding rather than a View, so the views it holds are reached through its own
     * fields.
     */
    public final SeeAllListBinding styleReferenceExample;
    public final EditPageToolbarLayout toolbar;
    public final TextView tvExterior;
    public final TextView tvInterior;

    /**
     * There are fifteen positional parameters with repeated types, including three AddPhotoLayouts
     * and two RoomTypeLayouts. Swapping two parameters of the same type compiles without error but
     * crosses the fields.
     */
    public StyleTransferBinding(ConstraintLayout root, TextView btnContinue, RoomTypeLayout buildingLayout, AddPhotoLayout layoutBuildingAddPhoto, AddPhotoLayout layoutReferenceAddPhoto, AddPhotoLayout layoutRoomAddPhoto, NestedScrollView page1Layout, NestedScrollView page2Layout, ConstraintLayout page3Layout, RoomTypeLayout roomLayout, StepLayout stepLayout, SeeAllListBinding styleReferenceExample, EditPageToolbarLayout toolbar, TextView tvExterior, TextView tvInterior) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.buildingLayout = buildingLayout;
        this.layoutBuildingAddPhoto = layoutBuildingAddPhoto;
        this.layoutReferenceAddPhoto = layoutReferenceAddPhoto;
        this.layoutRoomAddPhoto = layoutRoomAddPhoto;
        this.page1Layout = page1Layout;
        this.page2Layout = page2Layout;
        this.page3Layout = page3Layout;
        this.roomLayout = roomLayout;
        this.stepLayout = stepLayout;
        this.styleReferenceExample = styleReferenceExample;
        this.toolbar = toolbar;
        this.tvExterior = tvExterior;
        this.tvInterior = tvInterior;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
