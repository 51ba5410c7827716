package app.wiring.net;

import a40.d_2;
import app.inject.multibind.ScreenPresenter;
import f50.a_2;

/**
 * Creates a new BiometricOnboardingComponent on each get(). The ScreenPresenterBuilder is read
 * from provider at call time, not when the factory is made.
 */
public final class SessionFactory implements d_2<BiometricOnboardingComponent> {
  public final a_2<ScreenPresenter.ScreenPresenterBuilder> provider;

  public SessionFactory(a_2<ScreenPresenter.ScreenPresenterBuilder> provider) {
    this.provider = provider;
  }

  public static SessionFactory create(
      a_2<ScreenPresenter.ScreenPresenterBuilder> provider) {
    return new SessionFactory(provider);
  }

  public static BiometricOnboardingComponent newInstance(
      ScreenPresenter.ScreenPresenterBuilder builder) {
    return new BiometricOnboardingComponent(builder);
  }

  @Override
  public BiometricOnboardingComponent get() {
    return newInstance(provider.get());
  }
}
