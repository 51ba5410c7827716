/*
 * Provides SelectedTorroFenInteractorImpl to Dagger through a single provider. create() and the
 * constructor only store that provider. get() resolves it lazily and delegates to newInstance, the
 * same path callers can use directly when they already hold a registry.
 */
package app.factory.customer;

import com.belleto.mobile.business.customer.background.SelectedTorroFenInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

import dagger.internal.Factory;

/**
 * Dagger factory that wraps the PluginRegistry in a new SelectedTorroFenInteractorImpl
 * on each get(). customerProvider supplies the registry, not a customer.
 */
public final class SelectedTorroFenInteractorFactory implements
    Factory<SelectedTorroFenInteractorImpl> {
  public final Provider<PluginRegistry> customerProvider;

  public SelectedTorroFenInteractorFactory(Provider<PluginRegistry> customerProvider) {
    this.customerProvider = customerProvider;
  }

  public static SelectedTorroFenInteractorFactory create(
      Provider<PluginRegistry> customerProvider) {
    return new SelectedTorroFenInteractorFactory(customerProvider);
  }

  public static SelectedTorroFenInteractorImpl newInstance(
      PluginRegistry pluginRegistry) {
    return new SelectedTorroFenInteractorImpl(pluginRegistry);
  }

  @Override
  public SelectedTorroFenInteractorImpl get() {
    // The registry is fetched anew on each call, so whether the interactors share one registry
    // depends on how customerProvider is bound.
    return newInstance(customerProvider.get());
  }
}
