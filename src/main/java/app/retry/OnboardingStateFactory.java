/*
 * Dagger factory for RetryViewImpl, which takes no dependencies. create always returns the one
 * shared factory held in SingletonHolder, while get() still builds a new RetryViewImpl on each
 * call.
 */
package app.retry;

import dagger.internal.Factory;

public final class OnboardingStateFactory implements Factory<RetryViewImpl> {
  @Override
  public RetryViewImpl get() {
    return newInstance();
  }

  public static OnboardingStateFactory create() {
    return SingletonHolder.instance();
  }

  public static RetryViewImpl newInstance() {
    return new RetryViewImpl();
  }

  public static final class SingletonHolder {
    public static final OnboardingStateFactory INSTANCE = new OnboardingStateFactory();

    public static OnboardingStateFactory instance() {
      return INSTANCE;
    }
  }
}
