package app.history2;

/**
 * Back press handling: kind 0 lets a {@link BaseBindingFragment} intercept the press and
 * otherwise forwards it to the activity, any other kind hands itself to a callback.
 */
public final class BackPressCallback extends z.j_2 {
    public final int kind;
    public final Object target;

    public BackPressCallback(final Object target, final int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void m022() {
        switch (kind) {
            case 0:
                {
                    // In kind 0 the target must be a BaseBindingFragment.
                    BaseBindingFragment fragment = (BaseBindingFragment) this.target;
                    if (!fragment.onBackIntercepted()) {
                        // Called before forwarding and never undone in this class. A missing
                        // activity or dispatcher drops the press.
                        m055(false);
                        z.a_2 activity = fragment.getActivity();
                        if (activity != null) {
                            z.n_2 onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.m022();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ((to.n03x) this.target).invoke(this);
                    return;
                }
        }
    }
}
