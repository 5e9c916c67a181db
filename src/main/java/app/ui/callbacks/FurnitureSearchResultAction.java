package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity;
import app.binding.FurnitureSearchBinding;
import eo.m_2;
import function.n01z;

/**
 * Id 0 enters the loading state, any other id leaves it. Both hide the content.
 */
public final class FurnitureSearchResultAction implements n01z {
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
                ((FurnitureSearchBinding) this.activity.getBinding()).content.setVisibility(8);
                return m_2.m011;
            default:
                int i2 = FurnitureSearchResultActivity.DEFAULT_VALUE;
                ((FurnitureSearchBinding) this.activity.getBinding()).clickableImage.setLoading(false);
                ((FurnitureSearchBinding) this.activity.getBinding()).content.setVisibility(8);
                return m_2.m011;
        }
    }
}
