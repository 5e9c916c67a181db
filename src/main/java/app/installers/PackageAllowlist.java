/*
 * Keeps two installer package names in a public static array that is built once when the class
 * loads.
 */
package app.installers;

public abstract class PackageAllowlist {
   public static final String[] installerPackages;

   static {
      String[] packages = new String[]{"com.android.vending", "com.google.android.feedback"};
      installerPackages = packages;
   }
}
