/*
 * Dagger factory for AccountPreferencesViewImpl, which needs an Observable of Unit for back
 * clicks, a map from Class to ViewHolderFactory and a list of PluginPresenter. get resolves the
 * three providers, and create passes them to the view constructor in that order.
 */
package app.overview.accountpreferences;

import dagger.internal.Factory;

import app.listplugin.PluginPresenter;

import app.listplugin.ViewHolderFactory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;

import java.util.Map;

public final class PaymentRepositoryFactory implements Factory<AccountPreferencesViewImpl> {
  /**
   * Supplies the Observable that create receives as its backClicks parameter.
   */
  public final Provider<Observable<Unit>> provider;

  /**
   * Map keyed by Class with ViewHolderFactory values, passed through unchanged. The converters
   * field holds the PluginPresenter list.
   */
  public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers;

  public final Provider<List<PluginPresenter>> converters;

  public PaymentRepositoryFactory(Provider<Observable<Unit>> provider,
      Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers, Provider<List<PluginPresenter>> converters) {
    this.provider = provider;
    this.handlers = handlers;
    this.converters = converters;
  }

  public static PaymentRepositoryFactory of(Provider<Observable<Unit>> provider,
      Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers, Provider<List<PluginPresenter>> converters) {
    return new PaymentRepositoryFactory(provider, handlers, converters);
  }

  public static AccountPreferencesViewImpl create(Observable<Unit> backClicks,
      Map<Class<?>, ViewHolderFactory<?, ?>> handlers, List<PluginPresenter> converters) {
    return new AccountPreferencesViewImpl(backClicks, handlers, converters);
  }

  @Override
  public AccountPreferencesViewImpl get() {
    // Each call builds a new view from freshly resolved providers.
    return create(provider.get(), handlers.get(), converters.get());
  }
}
