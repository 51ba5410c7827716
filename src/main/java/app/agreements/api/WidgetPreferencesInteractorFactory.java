package app.agreements.api;

import a40.d_2;

import account.selection.AccountService;

import app.factories.core3.CustomerListView;

import app.overview.nodes.NodeView;

import app.widget4.WidgetRepository;

import com.belleto.mobile.business.widget.preferences.WidgetPreferencesInteractorImpl;

import f50.a_2;

/**
 * Supplies WidgetPreferencesInteractorImpl from four providers. Their order matches the interactor
 * constructor.
 */
public final class WidgetPreferencesInteractorFactory implements d_2<WidgetPreferencesInteractorImpl> {
  public final a_2<WidgetRepository> firstProvider;

  public final a_2<AccountService> secondProvider;

  public final a_2<CustomerListView> thirdProvider;

  public final a_2<NodeView> fourthProvider;

  public WidgetPreferencesInteractorFactory(a_2<WidgetRepository> firstProvider,
      a_2<AccountService> secondProvider, a_2<CustomerListView> thirdProvider,
      a_2<NodeView> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static WidgetPreferencesInteractorFactory create(a_2<WidgetRepository> firstProvider,
      a_2<AccountService> secondProvider, a_2<CustomerListView> thirdProvider,
      a_2<NodeView> fourthProvider) {
    return new WidgetPreferencesInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Position decides meaning. The CustomerListView goes in third and the NodeView fourth, whatever
   * the parameter names say.
   */
  public static WidgetPreferencesInteractorImpl newInstance(WidgetRepository widgetPreferencesStore,
      AccountService accountService, CustomerListView nodeTypeFilteringProvider, NodeView nodeListAdapter) {
    return new WidgetPreferencesInteractorImpl(widgetPreferencesStore, accountService, nodeTypeFilteringProvider, nodeListAdapter);
  }

  @Override
  public WidgetPreferencesInteractorImpl get() {
    // Builds a new interactor per call. This class shares nothing between calls.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
