/*
 * Assembles a WidgetConfigurationInteractorImpl from five dependencies: a WidgetRepository, an
 * AccountService, a CustomerListView, a LifecycleSource and a PluginHost. Each one is held as a
 * Provider and resolved only inside get(), and newInstance passes them straight to the constructor
 * in the same order. Because the five types are distinct, reordering the providers in the get() or
 * create() calls would fail to compile rather than swap the inputs.
 */
package app.widget4;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.device3.LifecycleSource;

import app.factories.core3.CustomerListView;

import com.belleto.mobile.business.widget.configuration.WidgetConfigurationInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginHost;

public final class WidgetConfigurationInteractorFactory implements Factory<WidgetConfigurationInteractorImpl> {
  public final Provider<WidgetRepository> stateProvider;

  public final Provider<AccountService> settingsProvider;

  public final Provider<CustomerListView> accountProvider;

  public final Provider<LifecycleSource> cardProvider;

  public final Provider<PluginHost> currencyProvider;

  public WidgetConfigurationInteractorFactory(Provider<WidgetRepository> stateProvider,
      Provider<AccountService> settingsProvider, Provider<CustomerListView> accountProvider,
      Provider<LifecycleSource> cardProvider, Provider<PluginHost> currencyProvider) {
    // The constructor only stores the five providers and calls none of them, so no dependency is
    // created until get() runs.
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.cardProvider = cardProvider;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public WidgetConfigurationInteractorImpl get() {
    // Arguments are evaluated left to right, so the WidgetRepository is requested first and the
    // PluginHost last. If an earlier provider throws, the later ones are never called.
    return newInstance(stateProvider.get(), settingsProvider.get(), accountProvider.get(), cardProvider.get(), currencyProvider.get());
  }

  public static WidgetConfigurationInteractorFactory create(
      Provider<WidgetRepository> stateProvider, Provider<AccountService> settingsProvider,
      Provider<CustomerListView> accountProvider, Provider<LifecycleSource> cardProvider,
      Provider<PluginHost> currencyProvider) {
    return new WidgetConfigurationInteractorFactory(stateProvider, settingsProvider, accountProvider, cardProvider, currencyProvider);
  }

  public static WidgetConfigurationInteractorImpl newInstance(WidgetRepository state,
      AccountService settings, CustomerListView account, LifecycleSource card,
      PluginHost currency) {
    // Every call builds a new interactor, and nothing is cached in this factory.
    return new WidgetConfigurationInteractorImpl(state, settings, account, card, currency);
  }
}
