/*
 * Pairs a caller-supplied SessionStore with a Cache that each holder creates fresh with argument
 * 7, so two holders never share a cache.
 */
package app.state;

import cache.Cache;

import session.SessionStore;

public final class SessionHolder {
  public final SessionStore sessionStore;

  public final Cache cache;

  public SessionHolder(final SessionStore sessionStore) {
    this.sessionStore = sessionStore;
    this.cache = new Cache(7);
  }
}
