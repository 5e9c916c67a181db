/*
 * Function0 that switches the result image's loading state on a FurnitureSearchResultActivity: id
 * 0 turns loading on, and any other id turns it off. Both branches hide rateView, so the rating
 * view is gone whether loading starts or ends.
 */
package app.ui.callbacks;

import android.view.View;
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity;
import app.binding.FurnitureSearchBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FurnitureSearchResultAction implements Function0 {
    public final int id;
    public final FurnitureSearchResultActivity activity;

    public FurnitureSearchResultAction(FurnitureSearchResultActivity furnitureSearchResultActivity, int i) {
        this.id = i;
        this.activity = furnitureSearchResultActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = FurnitureSearchResultActivity.DEFAULT_VALUE;
                ((FurnitureSearchBinding) this.activity.getBinding()).clickableImage.setLoading(true);
                ((FurnitureSearchBinding) this.activity.getBinding()).rateView.setVisibility(View.GONE);
                return Unit.INSTANCE;
            // Every id except 0 ends loading; the second setVisibility repeats GONE even if
            // rateView was already hidden.
            default:
                int i2 = FurnitureSearchResultActivity.DEFAULT_VALUE;
                ((FurnitureSearchBinding) this.activity.getBinding()).clickableImage.setLoading(false);
                ((FurnitureSearchBinding) this.activity.getBinding()).rateView.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
