/*
 * Holds four int values as static fields, in two adjacent pairs: 2132148226 and 2132148227, then
 * 2132148235 and 2132148236.
 */
package app.resources2;

public abstract class XmlRes {
  public static int file_paths = 2132148226;

  public static int firebase_remote_config_defaults = 2132148227;

  public static int network_security_config_product = 2132148235;

  public static int network_security_config_test = 2132148236;
}
