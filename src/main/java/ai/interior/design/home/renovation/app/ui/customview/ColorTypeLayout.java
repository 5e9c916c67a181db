/*
 * A frame view holding the mode choice and a two-column palette grid. The chosen mode, palette and
 * create type are plain fields, set through setters by ColorTypeLayoutClickListener and other
 * callers and read back through getters. The view shows a loading state until setData supplies
 * palettes or reports none.
 */
package ai.interior.design.home.renovation.app.ui.customview;

import ai.interior.design.home.renovation.app.constants.CreateMode;
import ai.interior.design.home.renovation.app.model.HueBean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.binding.ColorTypeBinding;
import app.resources2.LayoutRes;
import app.ui.adapter.ColorRoomAdapter;
import app.ui.binding.ColorTypeLayoutClickListener;
import app.ui3.AppUtils;
import app.ui3.GridSpacingDecoration;
import app.ui4.ViewUtils;

/**
 * The last design step: preservation or renovation mode, then an optional colour palette. The
 * mode starts at preservation; a palette tapped again clears selectedColor.
 */
public final class ColorTypeLayout extends FrameLayout {
    public final ColorTypeBinding binding;
    public final HintLayout hintLayout;
    private final ColorRoomAdapter adapter;
    private CreateMode createMode = CreateMode.PRESERVATION;
    private HueBean selectedColor;
    /** The create type of the design the palettes are for (CreateType.value). */
    private int createType;

    public ColorTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        // Inflated with attachToRoot false and then added, so the layout's own root sits inside
        // this FrameLayout.
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_color_type, this, false);
        addView(view);
        binding = ColorTypeBinding.bind(view);
        hintLayout = binding.hintLayout;
        // Marked selected to match createMode's starting value.
        binding.preservationLayout.setSelected(true);
        ViewUtils.setClickHandler(binding.preservationLayout, new ColorTypeLayoutClickListener(this, 0));
        ViewUtils.setClickHandler(binding.renovationLayout, new ColorTypeLayoutClickListener(this, 1));
        // Palette taps go to listener mode 2; modes 0 and 1 are the two mode rows.
        adapter = new ColorRoomAdapter(new ColorTypeLayoutClickListener(this, 2));
        binding.list.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns with 12 dp between items in both directions, matching the span count of 2
        // above.
        binding.list.addItemDecoration(new GridSpacingDecoration(2, AppUtils.dpToPx(12), AppUtils.dpToPx(12), 0));
        binding.list.setAdapter(adapter);
        // The loading state stays until setData is called.
        hintLayout.showLoading();
    }

    /** A null or empty list shows the retry state. */
    public void setData(List<HueBean> hues) {
        if (hues == null || hues.isEmpty()) {
            hintLayout.showError();
            // Clearing the adapter drops palettes from an earlier call, so they do not stay under
            // the error state.
            adapter.submitList(null);
            return;
        }
        hintLayout.hide();
        // The copy is a new list typed for the adapter, so later changes to the caller's list do
        // not reach it.
        adapter.submitList(new ArrayList<Object>(hues));
    }

    public CreateMode getCreateMode() {
        return createMode;
    }

    public void setCreateMode(CreateMode createMode) {
        this.createMode = createMode;
    }

    public HueBean getSelectedColor() {
        return selectedColor;
    }

    /**
     * Accepts null, which is how a cleared selection is stored.
     */
    public void setSelectedColor(HueBean hue) {
        selectedColor = hue;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }
}
