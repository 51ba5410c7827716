/*
 * Constructs a NavigationViewImpl from a FeatureRepository and an o_2<Unit> value, each read from
 * its own supplier. get() asks the loader supplier first and then the page supplier, and passes
 * both values to newInstance.
 */
package app.factories.core;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import app.feature3.FeatureRepository;

import kotlin.Unit;

public final class PageSourceFactory implements Factory<NavigationViewImpl> {
  public final Provider<FeatureRepository> loaderProvider;

  public final Provider<o_2<Unit>> pageProvider;

  public PageSourceFactory(Provider<FeatureRepository> loader,
      Provider<o_2<Unit>> page) {
    this.loaderProvider = loader;
    this.pageProvider = page;
  }

  public static PageSourceFactory create(Provider<FeatureRepository> loader,
      Provider<o_2<Unit>> page) {
    return new PageSourceFactory(loader, page);
  }

  public static NavigationViewImpl newInstance(FeatureRepository loader,
      o_2<Unit> page) {
    return new NavigationViewImpl(loader, page);
  }

  @Override
  public NavigationViewImpl get() {
    // Every call builds a new view object.
    return newInstance(loaderProvider.get(), pageProvider.get());
  }
}
