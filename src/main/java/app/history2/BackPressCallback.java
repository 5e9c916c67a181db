/*
 * One OnBackPressedCallback subclass serves two uses chosen by kind. The target is cast to a
 * fragment or a Function1 only when a press arrives, so kind and target type must match or that
 * cast fails.
 */
package app.history2;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Back press handling: kind 0 lets a {@link BaseBindingFragment} intercept the press and
 * otherwise forwards it to the activity, any other kind hands itself to a callback.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(final Object target, final int kind) {
        // Passing true makes the callback enabled from construction.
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0:
                {
                    BaseBindingFragment fragment = (BaseBindingFragment) this.target;
                    if (!fragment.onBackIntercepted()) {
                        // Disabling first keeps the dispatcher from routing the re-sent press back
                        // into this callback, which would loop. It also means later presses skip
                        // this callback until something enables it again.
                        setEnabled(false);
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.onBackPressed();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ((Function1) this.target).invoke(this);
                    return;
                }
        }
    }
}
