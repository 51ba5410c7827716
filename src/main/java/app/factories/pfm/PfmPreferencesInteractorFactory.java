/*
 * Supplies PfmPreferencesInteractorImpl instances from four providers: get resolves a
 * CustomerListView, an AccountsSource, a SelectedCustomer and a NodeView, in that order, and
 * newInstance passes them to the interactor constructor. Nothing is resolved when the factory is
 * created, only when get is called.
 */
package app.factories.pfm;

import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;

import app.overview.nodes.NodeView;
import app.overview.pfm.AccountsSource;

import com.belleto.mobile.business.overview.expenses.preferences.PfmPreferencesInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PfmPreferencesInteractorFactory implements Factory<PfmPreferencesInteractorImpl> {
  public final Provider<CustomerListView> serviceProvider;

  /**
   * Yields an AccountsSource, not preferences, whatever the field name suggests; analyticsProvider
   * likewise yields a NodeView.
   */
  public final Provider<AccountsSource> preferencesProvider;

  public final Provider<SelectedCustomer> repositoryProvider;

  public final Provider<NodeView> analyticsProvider;

  public PfmPreferencesInteractorFactory(Provider<CustomerListView> serviceProvider,
      Provider<AccountsSource> preferencesProvider, Provider<SelectedCustomer> repositoryProvider,
      Provider<NodeView> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PfmPreferencesInteractorFactory create(Provider<CustomerListView> serviceProvider,
      Provider<AccountsSource> preferencesProvider, Provider<SelectedCustomer> repositoryProvider,
      Provider<NodeView> analyticsProvider) {
    return new PfmPreferencesInteractorFactory(serviceProvider, preferencesProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * Arguments are forwarded positionally, so adding a dependency means changing the fields, both
   * static methods and get together.
   */
  public static PfmPreferencesInteractorImpl newInstance(CustomerListView serviceProvider,
      AccountsSource preferencesProvider, SelectedCustomer repositoryProvider,
      NodeView analyticsProvider) {
    return new PfmPreferencesInteractorImpl(serviceProvider, preferencesProvider, repositoryProvider, analyticsProvider);
  }

  @Override
  public PfmPreferencesInteractorImpl get() {
    // Makes four provider calls per build, left to right; a NullPointerException here points to a
    // provider that was passed in as null.
    return newInstance(serviceProvider.get(), preferencesProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }
}
