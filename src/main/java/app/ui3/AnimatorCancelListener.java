/*
 * Dialog dismiss listener that cancels the AnimatorSet it holds, so the animation does not keep
 * running after the dialog closes.
 */
package app.ui3;

import android.animation.AnimatorSet;
import android.content.DialogInterface;

public final class AnimatorCancelListener implements DialogInterface.OnDismissListener {

    public final AnimatorSet animatorSet;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.animatorSet.cancel();
    }

    public AnimatorCancelListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }


}
