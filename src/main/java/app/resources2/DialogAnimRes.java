/*
 * Holds two adjacent int values, bottom_dialog_in and bottom_dialog_out.
 */
package app.resources2;

public abstract class DialogAnimRes {
  public static int bottom_dialog_in = 2130771982;

  public static int bottom_dialog_out = 2130771983;
}
