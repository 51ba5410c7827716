/*
 * Supplies PushOnboardingView objects, which need no dependencies. The factory holds no state, so
 * create returns one shared instance kept in InstanceHolder, which the JVM initializes on first
 * use. get() still constructs a new view per call.
 */
package app.wiring.account;

import dagger.internal.Factory;

public final class AccountEmptyFactory implements Factory<PushOnboardingView> {
  @Override
  public PushOnboardingView get() {
    return newInstance();
  }

  public static AccountEmptyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushOnboardingView newInstance() {
    return new PushOnboardingView();
  }

  public static final class InstanceHolder {
    public static final AccountEmptyFactory INSTANCE = new AccountEmptyFactory();

    public static AccountEmptyFactory getInstance() {
      return INSTANCE;
    }
  }
}
