package app.ui3;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ViewAnimationListener implements Animation.AnimationListener {
    /**
     * The view that is set to GONE when the animation ends.
     */
    public final View view;
    public final Function0<Unit> onEnd;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is hidden before onEnd runs, so the callback already sees it as GONE; start and
        // repeat events are ignored.
        this.view.setVisibility(View.GONE);
        this.onEnd.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public ViewAnimationListener(View view, Function0<Unit> function0) {
        this.view = view;
        this.onEnd = function0;
    }


}
