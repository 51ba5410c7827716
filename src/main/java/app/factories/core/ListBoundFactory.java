package app.factories.core;

import a40.d_2;

import f50.a_2;

import app.flow.NavigationView;

import java.util.List;

/**
 * Builds a NavigationPresenter from two suppliers. They are stored without null checks, so a null
 * supplier fails only when get() runs.
 */
public final class ListBoundFactory implements d_2<NavigationPresenter> {
  public final a_2<List<NavigationItemDetails>> itemsProvider;

  public final a_2<NavigationView> configProvider;

  public ListBoundFactory(a_2<List<NavigationItemDetails>> items,
      a_2<NavigationView> config) {
    this.itemsProvider = items;
    this.configProvider = config;
  }

  public static ListBoundFactory create(a_2<List<NavigationItemDetails>> items,
      a_2<NavigationView> config) {
    return new ListBoundFactory(items, config);
  }

  public static NavigationPresenter newInstance(List<NavigationItemDetails> items,
      NavigationView config) {
    return new NavigationPresenter(items, config);
  }

  @Override
  public NavigationPresenter get() {
    // Calls items first, then config, and builds a new presenter on every call. Nothing is cached
    // here.
    return newInstance(itemsProvider.get(), configProvider.get());
  }
}
