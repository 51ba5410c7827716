/*
 * Creates a NavigationPresenter from a supplied list of NavigationItemDetails and a
 * NavigationView. get() fetches both values, items first, and forwards them to newInstance, which
 * calls the presenter constructor.
 */
package app.factories.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.flow.NavigationView;

import java.util.List;

public final class ListBoundFactory implements Factory<NavigationPresenter> {
  public final Provider<List<NavigationItemDetails>> itemsProvider;

  public final Provider<NavigationView> configProvider;

  public ListBoundFactory(Provider<List<NavigationItemDetails>> items,
      Provider<NavigationView> config) {
    this.itemsProvider = items;
    this.configProvider = config;
  }

  public static ListBoundFactory create(Provider<List<NavigationItemDetails>> items,
      Provider<NavigationView> config) {
    return new ListBoundFactory(items, config);
  }

  public static NavigationPresenter newInstance(List<NavigationItemDetails> items,
      NavigationView config) {
    // The list reaches the presenter as the supplier returned it, with no copy or check here. An
    // empty or null list is passed on as is.
    return new NavigationPresenter(items, config);
  }

  @Override
  public NavigationPresenter get() {
    return newInstance(itemsProvider.get(), configProvider.get());
  }
}
