/*
 * Maps each BillingPeriod ordinal to a fixed case number (YEAR 1, WEEK 2, LIFETIME 3) in an array
 * built once at class load. Any other constant keeps 0. A constant missing at runtime is skipped
 * by the NoSuchFieldError catch instead of failing class initialization.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.BillingPeriod;

public abstract class BillingPeriodSwitchMap {
    public static final int[] $SwitchMap$ai$interior$design$home$renovation$app$constants$BillingPeriod;

    static {
        int[] map = new int[BillingPeriod.values().length];
        try {
            map[BillingPeriod.YEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BillingPeriod.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BillingPeriod.LIFETIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$interior$design$home$renovation$app$constants$BillingPeriod = map;
    }
}
