/*
 * Function0 that acts on an UploadPhotoView according to action. Action 0 sets the view to GONE
 * (8). Any other value clears the view's path and calls updateActivatedState(false). Both cases
 * return Unit.
 */
package app.ui.binding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {
    public final int action;
    public final UploadPhotoView view;

    public DismissCallback(UploadPhotoView uploadPhotoView, int i) {
        this.action = i;
        this.view = uploadPhotoView;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.view.setVisibility(8);
                break;
            default:
                this.view.path = null;
                this.view.updateActivatedState(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
