/*
 * Builds a MobileAppIdStore over an AppPreferences read from sourceProvider. Each get() returns a
 * new store, but stores share whatever AppPreferences instance the provider hands out.
 */
package app.di.providers3;

import app.preferences3.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating instances of {@link MobileAppIdStore}.
 */
public final class PageCacheFactory implements Factory<MobileAppIdStore> {
  /**
   * Despite its name, this yields the AppPreferences passed to the MobileAppIdStore constructor.
   */
  public final Provider<AppPreferences> sourceProvider;

  public PageCacheFactory(Provider<AppPreferences> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PageCacheFactory create(Provider<AppPreferences> sourceProvider) {
    return new PageCacheFactory(sourceProvider);
  }

  public static MobileAppIdStore newInstance(AppPreferences store) {
    return new MobileAppIdStore(store);
  }

  @Override
  public MobileAppIdStore get() {
    return newInstance(sourceProvider.get());
  }
}
