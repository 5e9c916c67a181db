/*
 * Maps ten font names to int identifiers through non-final public static fields, with values
 * running consecutively from 2131296256 to 2131296265 in the names' ASCII order.
 */
package app.resources2;

public abstract class FontIds {
  public static int ds_digi_1 = 2131296256;

  public static int ds_digib_2 = 2131296257;

  public static int ds_digii_3 = 2131296258;

  public static int ds_digit_4 = 2131296259;

  public static int hmos_black = 2131296260;

  public static int hmos_bold = 2131296261;

  public static int hmos_light = 2131296262;

  public static int hmos_medium = 2131296263;

  public static int hmos_regular = 2131296264;

  public static int hmos_thin = 2131296265;
}
