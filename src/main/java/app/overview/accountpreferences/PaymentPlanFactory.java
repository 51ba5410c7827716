/*
 * Dagger factory for AccountPreferencesPresenter, which takes a Dismissible, a
 * ListPluginViewStateStore and a list of PluginPresenter and Integer pairs. get resolves the three
 * providers and passes them to create, which calls the presenter constructor in that order.
 */
package app.overview.accountpreferences;

import dagger.internal.Factory;

import app.listplugin.ListPluginViewStateStore;

import app.listplugin.PluginPresenter;

import app.messaging.Dismissible;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

public final class PaymentPlanFactory implements Factory<AccountPreferencesPresenter> {
  /**
   * store, rates and fees hold the Dismissible, view state store and pair list providers; they are
   * matched to constructor arguments only by position.
   */
  public final Provider<Dismissible> store;

  public final Provider<ListPluginViewStateStore> rates;

  public final Provider<List<Pair<PluginPresenter, Integer>>> fees;

  public PaymentPlanFactory(Provider<Dismissible> store,
      Provider<ListPluginViewStateStore> rates, Provider<List<Pair<PluginPresenter, Integer>>> fees) {
    this.store = store;
    this.rates = rates;
    this.fees = fees;
  }

  public static PaymentPlanFactory of(Provider<Dismissible> store,
      Provider<ListPluginViewStateStore> rates, Provider<List<Pair<PluginPresenter, Integer>>> fees) {
    return new PaymentPlanFactory(store, rates, fees);
  }

  public static AccountPreferencesPresenter create(Dismissible store,
      ListPluginViewStateStore rates, List<Pair<PluginPresenter, Integer>> fees) {
    return new AccountPreferencesPresenter(store, rates, fees);
  }

  @Override
  public AccountPreferencesPresenter get() {
    // A fresh presenter is built on every call, and the list is passed on as the provider returns
    // it.
    return create(store.get(), rates.get(), fees.get());
  }
}
