package app.resources2;

import ai.interior.design.home.renovation.app.BaseApplication;
import ai.interior.design.home.renovation.app.model.UserInfoResponse;

import coroutines.Continuation2;

// Suspend-state holder for BaseApplication's user status check.
public final class UserInfoLoadContinuation extends Continuation2 {
  public UserInfoResponse userInfo;

  /**
   * Holds the value this continuation was resumed with, set before checkUserStatus is re-entered.
   */
  public Object result;

  public int state;

  public final BaseApplication application;

  public UserInfoLoadContinuation(final BaseApplication application, final Continuation2 completion) {
    super(completion);
    this.application = application;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flag the continuation as resumed before re-entering the suspend function.
    state |= Integer.MIN_VALUE;
    // Passing itself back lets checkUserStatus pick up from its saved state rather than starting
    // over.
    return BaseApplication.checkUserStatus(application, this);
  }
}
