/*
 * Answers HouseResultActivity queries by actionId. Ids 0 and 1 test the create type, and 2 reads
 * the "mode" extra, giving -1 when it is absent. Any other id passes a string to c.j, calls
 * checkSubscription and returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity;
import com.facebook.appevents.c;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HouseResultSupplier implements Function0 {
    public final int actionId;

    public final HouseResultActivity activity;

    public HouseResultSupplier(HouseResultActivity houseResultActivity, int i) {
        this.actionId = i;
        this.activity = houseResultActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                HouseResultActivity activity = this.activity;
                int i = HouseResultActivity.defaultFlag;
                // True for exterior or garden. A garden result is therefore true both here and for
                // id 1, while an exterior result is true only here.
                return Boolean.valueOf(activity.getCreateType() == CreateType.REMODEL_EXTERIOR.getValue() || activity.getCreateType() == CreateType.REMODEL_GARDEN.getValue());
            case 1:
                HouseResultActivity activity2 = this.activity;
                int i2 = HouseResultActivity.defaultFlag;
                // Only the garden type qualifies, so this is the stricter of the two checks.
                return Boolean.valueOf(activity2.getCreateType() == CreateType.REMODEL_GARDEN.getValue());
            case 2:
                HouseResultActivity activity3 = this.activity;
                int i3 = HouseResultActivity.defaultFlag;
                return Integer.valueOf(activity3.getIntent().getIntExtra("mode", -1));
            default:
                HouseResultActivity activity4 = this.activity;
                int i4 = HouseResultActivity.defaultFlag;
                c.j("result_designer_card_but_click");
                activity4.checkSubscription();
                return Unit.INSTANCE;
        }
    }
}
