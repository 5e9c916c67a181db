/*
 * Holds six int values with mixed names, rising from 2131886083 to 2131886092 with gaps, read
 * statically without an instance.
 */
package app.resources2;

public abstract class MiscRes {
  public static int ddl_billing_christmas = 2131886083;

  public static int guide_ddl_exterior_christmas = 2131886086;

  public static int guide_ddl_interior_christmas = 2131886087;

  public static int guide_exterior = 2131886088;

  public static int replace = 2131886091;

  public static int result_loading = 2131886092;
}
