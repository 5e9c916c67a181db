/*
 * Holds one resource id as a static field that is not final and needs no instance to read.
 */
package app.resources.ids;

public abstract class ConsentDemandLinkIds {
  public static int oxsdk_consent_demand_links = 2130903047;
}
