/*
 * Keeps one BaseApplication reference in a final field set once by the constructor, which stores
 * whatever it gets, null included.
 */
package app.resources2;

import ai.interior.design.home.renovation.app.BaseApplication;

public final class ApplicationHolder {
  public final BaseApplication application;

  public ApplicationHolder(final BaseApplication application) {
    this.application = application;
  }
}
