package ai.interior.design.home.renovation.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.HintLayoutBinding;
import app.resources2.LayoutRes;
import app.util.BundleUtils;
import app.ui4.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Covers a list while it loads or after it failed: a progress bar, or an error text with a retry
 * button. The retry shows the progress bar again and runs tryAgainClickBlock, but only while a
 * network connection is present.
 */
public final class HintLayout extends FrameLayout {
    public final HintLayoutBinding binding;
    private Function0<Unit> tryAgainClickBlock;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_hint, this, false);
        addView(view);
        binding = HintLayoutBinding.bind(view);
        ViewUtils.setClickHandler(binding.tryAgain, v -> {
            onTryAgain(context);
            return Unit.INSTANCE;
        });
    }

    /** Retry runs only with a connection; otherwise the error layout stays. */
    private void onTryAgain(Context context) {
        if (BundleUtils.isNetworkAvailable(context)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
            if (tryAgainClickBlock != null) tryAgainClickBlock.invoke();
        }
    }

    public Function0<Unit> getTryAgainClickBlock() {
        return tryAgainClickBlock;
    }

    public void setTryAgainClickBlock(Function0<Unit> block) {
        tryAgainClickBlock = block;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    public void showError() {
        setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
