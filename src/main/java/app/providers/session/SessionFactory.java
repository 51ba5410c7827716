/*
 * Dagger factory for ProfileComponentHolder, which wraps a ProfileComponentBuilder. get fetches
 * the builder from the provider, and create passes it to the holder constructor.
 */
package app.providers.session;

import dagger.internal.Factory;

import app.inject.module.ProfileComponent;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ProfileComponentHolder> {
  public final Provider<ProfileComponent.ProfileComponentBuilder> provider;

  public SessionFactory(Provider<ProfileComponent.ProfileComponentBuilder> provider) {
    this.provider = provider;
  }

  public static SessionFactory of(Provider<ProfileComponent.ProfileComponentBuilder> provider) {
    return new SessionFactory(provider);
  }

  public static ProfileComponentHolder create(ProfileComponent.ProfileComponentBuilder builder) {
    return new ProfileComponentHolder(builder);
  }

  @Override
  public ProfileComponentHolder get() {
    // Every call returns a separate holder; no instance is kept.
    return create(provider.get());
  }
}
