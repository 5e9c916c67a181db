/*
 * Defines the four DDL type identifiers as string constants, so that callers share one spelling
 * for each value.
 */
package ai.interior.design.home.renovation.app.constants;

public final class AdjustDDLTypeKt {
    public static final String ADJUST_DDL_CHRISTMAS_DESIGN = "christmasDesign";
    public static final String ADJUST_DDL_INTERIOR_DESIGN = "interiorDesign";
    public static final String ADJUST_DDL_WDESIGN_SUBSCRIBE = "wdesignSubscribe";
    public static final String ADJUST_DDL_WEEKFREE = "weekFree";
}
