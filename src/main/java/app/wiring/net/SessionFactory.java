/*
 * Supplies BiometricOnboardingComponent objects for dagger by resolving a
 * ScreenPresenter.ScreenPresenterBuilder from the stored provider and passing it to the component
 * constructor; each get() call builds a new component, and newInstance does the same from a
 * builder the caller already has.
 */
package app.wiring.net;

import dagger.internal.Factory;
import app.inject.multibind.ScreenPresenter;
import javax.inject.Provider;

public final class SessionFactory implements Factory<BiometricOnboardingComponent> {
  public final Provider<ScreenPresenter.ScreenPresenterBuilder> provider;

  public SessionFactory(Provider<ScreenPresenter.ScreenPresenterBuilder> provider) {
    this.provider = provider;
  }

  public static SessionFactory create(
      Provider<ScreenPresenter.ScreenPresenterBuilder> provider) {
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
