/*
 * Builds the widget preferences interactor from a widget repository, an account service, a
 * customer list view and a node view. create wraps the four providers, and each get call reads all
 * four and passes them to newInstance, which calls the constructor. No instance is kept, so each
 * get call returns a new interactor built from whatever the providers return at that moment.
 */
package app.agreements.api;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.factories.core3.CustomerListView;

import app.overview.nodes.NodeView;

import app.widget4.WidgetRepository;

import com.belleto.mobile.business.widget.preferences.WidgetPreferencesInteractorImpl;

import javax.inject.Provider;

public final class WidgetPreferencesInteractorFactory implements Factory<WidgetPreferencesInteractorImpl> {
  public final Provider<WidgetRepository> firstProvider;

  public final Provider<AccountService> secondProvider;

  public final Provider<CustomerListView> thirdProvider;

  public final Provider<NodeView> fourthProvider;

  public WidgetPreferencesInteractorFactory(Provider<WidgetRepository> firstProvider,
      Provider<AccountService> secondProvider, Provider<CustomerListView> thirdProvider,
      Provider<NodeView> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static WidgetPreferencesInteractorFactory create(Provider<WidgetRepository> firstProvider,
      Provider<AccountService> secondProvider, Provider<CustomerListView> thirdProvider,
      Provider<NodeView> fourthProvider) {
    return new WidgetPreferencesInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The parameter names do not match their types: the CustomerListView arrives as
   * nodeTypeFilteringProvider and the NodeView as nodeListAdapter. The constructor takes its
   * arguments by position, so the order repository, account service, customer list view, node view
   * must be kept.
   */
  public static WidgetPreferencesInteractorImpl newInstance(WidgetRepository widgetPreferencesStore,
      AccountService accountService, CustomerListView nodeTypeFilteringProvider, NodeView nodeListAdapter) {
    return new WidgetPreferencesInteractorImpl(widgetPreferencesStore, accountService, nodeTypeFilteringProvider, nodeListAdapter);
  }

  @Override
  public WidgetPreferencesInteractorImpl get() {
    // Providers are read from first to fourth, which matches the order of the newInstance
    // parameters.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
