package app.wiring.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.presenters.PresenterComponent;

/**
 * Each get() takes a builder from the provider and wraps it in a new LanvoRixBuilder. No
 * instance is kept between calls.
 */
public final class AdSessionFactory implements Factory<LanvoRixBuilder> {
  public final Provider<PresenterComponent.Builder> provider;

  public AdSessionFactory(Provider<PresenterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static AdSessionFactory create(Provider<PresenterComponent.Builder> provider) {
    return new AdSessionFactory(provider);
  }

  public static LanvoRixBuilder newInstance(PresenterComponent.Builder builder) {
    return new LanvoRixBuilder(builder);
  }

  @Override
  public LanvoRixBuilder get() {
    return newInstance(provider.get());
  }
}
