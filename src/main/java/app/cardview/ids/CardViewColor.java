/*
 * Public static int identifiers for the card-view dark and light backgrounds and the shadow start
 * and end colors.
 */
package app.cardview.ids;

public abstract class CardViewColor {
    public static int cardview_dark_background = 2131099724;
    public static int cardview_light_background = 2131099725;
    public static int cardview_shadow_end_color = 2131099726;
    public static int cardview_shadow_start_color = 2131099727;
}
