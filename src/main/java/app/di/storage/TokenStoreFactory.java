/*
 * Produces RestorePushServiceBuilder objects by wrapping a RestorePushServiceComponent.Builder
 * taken from the stored provider on each get(). The resulting builder is what CacheStoreFactory
 * consumes to create a RestorePushServiceFeature, so this factory sits one step earlier in that
 * chain.
 */
package app.di.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import r10.RestorePushServiceComponent;

public final class TokenStoreFactory implements Factory<RestorePushServiceBuilder> {
  public final Provider<RestorePushServiceComponent.Builder> provider;

  public TokenStoreFactory(Provider<RestorePushServiceComponent.Builder> provider) {
    this.provider = provider;
  }

  public static TokenStoreFactory create(Provider<RestorePushServiceComponent.Builder> provider) {
    return new TokenStoreFactory(provider);
  }

  public static RestorePushServiceBuilder newInstance(RestorePushServiceComponent.Builder componentBuilder) {
    return new RestorePushServiceBuilder(componentBuilder);
  }

  @Override
  public RestorePushServiceBuilder get() {
    return newInstance(provider.get());
  }
}
