/*
 * Holds a single int, config_Email, read statically through the abstract class.
 */
package app.resources2;

public abstract class ConfigRes {
  public static int config_Email = 2130903041;
}
