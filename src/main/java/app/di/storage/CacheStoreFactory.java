/*
 * Produces RestorePushServiceFeature objects from a RestorePushServiceBuilder. TokenStoreFactory
 * in this package is a Factory of that builder type, so it can serve as the provider here. Each
 * get() constructs a new feature from the builder the provider yields.
 */
package app.di.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<RestorePushServiceFeature> {
  public final Provider<RestorePushServiceBuilder> provider;

  public CacheStoreFactory(Provider<RestorePushServiceBuilder> provider) {
    this.provider = provider;
  }

  public static CacheStoreFactory create(Provider<RestorePushServiceBuilder> provider) {
    return new CacheStoreFactory(provider);
  }

  public static RestorePushServiceFeature newInstance(RestorePushServiceBuilder restorePushServiceBuilder) {
    return new RestorePushServiceFeature(restorePushServiceBuilder);
  }

  @Override
  public RestorePushServiceFeature get() {
    return newInstance(provider.get());
  }
}
