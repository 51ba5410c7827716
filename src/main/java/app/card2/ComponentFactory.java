package app.card2;

import a40.d_2;

import app.di.firebase.FirebaseAnalyticsTracker;

import f50.a_2;

/**
 * Supplies DigitizedCardRepository, which needs only a FirebaseAnalyticsTracker.
 */
public final class ComponentFactory implements d_2<DigitizedCardRepository> {
  public final a_2<FirebaseAnalyticsTracker> componentProvider;

  public ComponentFactory(a_2<FirebaseAnalyticsTracker> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public DigitizedCardRepository get() {
    // Resolves the provider anew on each call. No instance is kept here.
    return newInstance(componentProvider.get());
  }

  public static ComponentFactory create(a_2<FirebaseAnalyticsTracker> componentProvider) {
    return new ComponentFactory(componentProvider);
  }

  public static DigitizedCardRepository newInstance(FirebaseAnalyticsTracker component) {
    return new DigitizedCardRepository(component);
  }
}
