package ai.interior.design.home.renovation.app.ui.customview;

import ai.interior.design.home.renovation.app.model.StyleBean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.StyleAdapter;
import app.binding.StyleTypeBinding;
import app.callbacks3.CallbackDispatcher;
import app.resources2.LayoutRes;
import app.ui3.AppUtils;
import app.ui3.GridSpacingDecoration;
import kotlin.jvm.functions.Function1;

/**
 * Three-column list of design styles. It shows the hint layout's progress bar until setStyles
 * brings a list, and its retry state when that list is null or empty. A tapped style goes to
 * itemClickBlock and then becomes selectedStyle.
 */
public final class StyleTypeLayout extends FrameLayout {
    public final StyleTypeBinding binding;
    public final HintLayout hintLayout;
    private final StyleAdapter adapter;
    private Function1<? super StyleBean, ?> itemClickBlock;
    private StyleBean selectedStyle;
    /** The create type of the design the styles are for (CreateType.value). */
    private int createType;

    public StyleTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_style_type, this, false);
        addView(view);
        binding = StyleTypeBinding.bind(view);
        hintLayout = binding.hintLayout;
        adapter = new StyleAdapter(new CallbackDispatcher(this, 9));
        binding.list.setLayoutManager(new GridLayoutManager(context, 3));
        binding.list.addItemDecoration(new GridSpacingDecoration(3, AppUtils.dpToPx(12), AppUtils.dpToPx(12), 0));
        binding.list.setAdapter(adapter);
        hintLayout.showLoading();
    }

    /** A null or empty list shows the retry state; selectedIndex -1 selects nothing. */
    public void setStyles(int selectedIndex, List<StyleBean> styles) {
        if (styles == null || styles.isEmpty()) {
            hintLayout.showError();
            adapter.submitList(null);
            return;
        }
        hintLayout.hide();
        adapter.setViewType(selectedIndex);
        // The selection may change while the items stay equal, so every row is redrawn.
        adapter.submitList(new ArrayList<>(styles), adapter::notifyDataSetChanged);
        selectedStyle = selectedIndex >= 0 && selectedIndex < styles.size() ? styles.get(selectedIndex) : null;
    }

    public Function1<? super StyleBean, ?> getItemClickBlock() {
        return itemClickBlock;
    }

    public void setItemClickBlock(Function1<? super StyleBean, ?> block) {
        itemClickBlock = block;
    }

    public StyleBean getSelectedStyle() {
        return selectedStyle;
    }

    public void setSelectedStyle(StyleBean style) {
        selectedStyle = style;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }
}
