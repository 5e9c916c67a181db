/*
 * Public static int identifiers for the base, default, dark and light card-view styles.
 */
package app.cardview.ids;

public abstract class CardViewStyle {
    public static int Base_CardView = 2132017168;
    public static int CardView = 2132017443;
    public static int CardView_Dark = 2132017444;
    public static int CardView_Light = 2132017445;
}
