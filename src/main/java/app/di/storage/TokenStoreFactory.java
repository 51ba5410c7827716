package app.di.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import restorepushservice.RestorePushServiceComponent;

/**
 * Creates a new RestorePushServiceBuilder on each get() call around the component builder the
 * provider returns at that moment.
 */
public final class TokenStoreFactory implements Factory<RestorePushServiceBuilder> {
  public final Provider<RestorePushServiceComponent.ComponentBuilder> provider;

  public TokenStoreFactory(Provider<RestorePushServiceComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static TokenStoreFactory create(Provider<RestorePushServiceComponent.ComponentBuilder> provider) {
    return new TokenStoreFactory(provider);
  }

  public static RestorePushServiceBuilder newInstance(RestorePushServiceComponent.ComponentBuilder componentBuilder) {
    return new RestorePushServiceBuilder(componentBuilder);
  }

  @Override
  public RestorePushServiceBuilder get() {
    return newInstance(provider.get());
  }
}
