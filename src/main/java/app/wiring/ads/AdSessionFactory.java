package app.wiring.ads;

import a40.d_2;

import f50.a_2;

import app.presenters.PresenterComponent;

/**
 * Each get() takes a builder from the provider and wraps it in a new LanvoRixBuilder. No
 * instance is kept between calls.
 */
public final class AdSessionFactory implements d_2<LanvoRixBuilder> {
  public final a_2<PresenterComponent.Builder> provider;

  public AdSessionFactory(a_2<PresenterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static AdSessionFactory create(a_2<PresenterComponent.Builder> provider) {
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
