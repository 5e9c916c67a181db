/*
 * Public static int identifiers, one per card-view attribute name, grouped as one class of fields
 * for other code to read; the fields are not final, so any code can reassign them at run time.
 */
package app.cardview.ids;

/**
 * Abstract with only static fields, so it is never instantiated directly.
 */
public abstract class CardViewAttr {
    public static int cardBackgroundColor = 2130968783;

    public static int cardCornerRadius = 2130968784;
    public static int cardElevation = 2130968785;
    public static int cardMaxElevation = 2130968787;
    public static int cardPreventCornerOverlap = 2130968788;
    public static int cardUseCompatPadding = 2130968789;
    public static int cardViewStyle = 2130968790;
    public static int contentPadding = 2130968992;
    public static int contentPaddingBottom = 2130968993;
    public static int contentPaddingLeft = 2130968995;
    public static int contentPaddingRight = 2130968996;
    public static int contentPaddingTop = 2130968998;
}
