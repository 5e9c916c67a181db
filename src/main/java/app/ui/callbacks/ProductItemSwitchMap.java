/*
 * Builds, once at class load, a table from ProductItem ordinals to case numbers 1, 2 and 3 for
 * CONSUME_ID_AGENT_5, _10 and _20. Other constants map to 0, and a constant missing at runtime is
 * skipped by the NoSuchFieldError catch.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.ProductItem;

public abstract class ProductItemSwitchMap {
    public static final int[] $SwitchMap$ai$interior$design$home$renovation$app$constants$ProductItem;

    static {
        int[] map = new int[ProductItem.values().length];
        try {
            map[ProductItem.CONSUME_ID_AGENT_5.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductItem.CONSUME_ID_AGENT_10.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductItem.CONSUME_ID_AGENT_20.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$interior$design$home$renovation$app$constants$ProductItem = map;
    }
}
