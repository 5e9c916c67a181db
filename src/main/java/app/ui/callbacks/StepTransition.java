/*
 * Immutable record of a move between two FrameLayout steps: the view left, the view entered, the
 * step number and three flags. equals, hashCode and toString cover all six fields, and toString
 * adds a fixed specialAction=null.
 */
package app.ui.callbacks;

import android.widget.FrameLayout;

public final class StepTransition {

    public final boolean buttonState;
    public final FrameLayout fromView;
    public final boolean isForward;
    public final boolean isToolbarStep1;
    public final FrameLayout toView;
    public final int stepNumber;

    /**
     * fromView and toView must be non-null, because equals and hashCode call methods on them and
     * would throw NullPointerException.
     */
    public StepTransition(FrameLayout fromView, FrameLayout toView, int stepNumber, boolean isToolbarStep1, boolean buttonState, boolean isForward) {
        this.fromView = fromView;
        this.toView = toView;
        this.stepNumber = stepNumber;
        this.isToolbarStep1 = isToolbarStep1;
        this.buttonState = buttonState;
        this.isForward = isForward;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StepTransition)) {
            return false;
        }
        StepTransition transition = (StepTransition) other;

        // The views are compared with their own equals, which for Android views is identity unless
        // a subclass overrides it.
        return fromView.equals(transition.fromView) && toView.equals(transition.toView)
                && stepNumber == transition.stepNumber && isToolbarStep1 == transition.isToolbarStep1 && buttonState == transition.buttonState
                && isForward == transition.isForward;
    }

    @Override
    public final int hashCode() {
        int result = fromView.hashCode() * 31;

        result = (toView.hashCode() + result) * 31 + stepNumber;
        // 1231 for true and 1237 for false match Boolean.hashCode, so flipping any one flag
        // changes the hash.
        result = result * 31 + (isToolbarStep1 ? 1231 : 1237);
        result = result * 31 + (buttonState ? 1231 : 1237);
        result = result * 31 + (isForward ? 1231 : 1237);

        // the always-null specialAction contributes 0
        return result * 31;
    }

    @Override
    public final String toString() {
        return "StepTransition(fromView=" + this.fromView + ", toView=" + this.toView + ", stepNumber=" + this.stepNumber + ", isToolbarStep1=" + this.isToolbarStep1 + ", buttonState=" + this.buttonState + ", isForward=" + this.isForward + ", specialAction=null)";
    }
}
