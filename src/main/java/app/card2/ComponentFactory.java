/*
 * Builds a DigitizedCardRepository for injection: get reads one FirebaseAnalyticsTracker from the
 * stored provider and passes it through newInstance to the repository constructor.
 */
package app.card2;

import dagger.internal.Factory;

import app.di.firebase.FirebaseAnalyticsTracker;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<DigitizedCardRepository> {
  public final Provider<FirebaseAnalyticsTracker> componentProvider;

  public ComponentFactory(Provider<FirebaseAnalyticsTracker> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public DigitizedCardRepository get() {
    // Each call builds a new repository; whether the tracker is shared depends only on how its
    // provider is bound.
    return newInstance(componentProvider.get());
  }

  public static ComponentFactory create(Provider<FirebaseAnalyticsTracker> componentProvider) {
    return new ComponentFactory(componentProvider);
  }

  public static DigitizedCardRepository newInstance(FirebaseAnalyticsTracker component) {
    return new DigitizedCardRepository(component);
  }
}
