/*
 * Dagger factory for BiometricOnboardingViewImpl, which needs no dependencies. One shared factory
 * instance serves all callers, while get still constructs a new view each time.
 */
package app.biometric.onboarding;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<BiometricOnboardingViewImpl> {
  public static final class InstanceHolder {
    /**
     * This is created when InstanceHolder is first initialized, on the first getInstance call, not
     * when SingletonFactory loads.
     */
    public static final SingletonFactory instance = new SingletonFactory();

    public static SingletonFactory getInstance() {
      return instance;
    }
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static BiometricOnboardingViewImpl create() {
    return new BiometricOnboardingViewImpl();
  }

  @Override
  public BiometricOnboardingViewImpl get() {
    return create();
  }
}
