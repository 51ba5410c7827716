package app.factories.core;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import app.feature3.FeatureRepository;

import kotlin.Unit;

/**
 * Pairs a FeatureRepository supplier with an o_2 supplier. Both are stored unchecked.
 */
public final class PageSourceFactory implements d_2<NavigationViewImpl> {
  public final a_2<FeatureRepository> loaderProvider;

  public final a_2<o_2<Unit>> pageProvider;

  public PageSourceFactory(a_2<FeatureRepository> loader,
      a_2<o_2<Unit>> page) {
    this.loaderProvider = loader;
    this.pageProvider = page;
  }

  public static PageSourceFactory create(a_2<FeatureRepository> loader,
      a_2<o_2<Unit>> page) {
    return new PageSourceFactory(loader, page);
  }

  public static NavigationViewImpl newInstance(FeatureRepository loader,
      o_2<Unit> page) {
    return new NavigationViewImpl(loader, page);
  }

  @Override
  public NavigationViewImpl get() {
    // Reads loader, then page, on every call and returns a fresh NavigationViewImpl. No instance
    // is kept.
    return newInstance(loaderProvider.get(), pageProvider.get());
  }
}
