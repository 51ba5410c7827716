/*
 * Builds a PredefinedPaymentsPresenter for Dagger from a TransferPredefinedInteractor, a boolean
 * flag and a ListPluginViewStateStore. get() resolves the three providers in that order and passes
 * them to newInstance, which calls the presenter constructor, so a new presenter comes back on
 * each call.
 */
package app.factory.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import velnoto.TransferPredefinedInteractor;

import app.listplugin.ListPluginViewStateStore;

public final class SessionStateFactory implements Factory<PredefinedPaymentsPresenter> {
  public final Provider<TransferPredefinedInteractor> firstProvider;

  public final Provider<Boolean> flagProvider;

  public final Provider<ListPluginViewStateStore> dependencyProvider;

  public SessionStateFactory(Provider<TransferPredefinedInteractor> firstProvider,
      Provider<Boolean> flagProvider,
      Provider<ListPluginViewStateStore> dependencyProvider) {
    this.firstProvider = firstProvider;
    this.flagProvider = flagProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SessionStateFactory create(
      Provider<TransferPredefinedInteractor> firstProvider, Provider<Boolean> flagProvider,
      Provider<ListPluginViewStateStore> dependencyProvider) {
    return new SessionStateFactory(firstProvider, flagProvider, dependencyProvider);
  }

  public static PredefinedPaymentsPresenter newInstance(
      TransferPredefinedInteractor transferPredefinedInteractor, boolean flag,
      ListPluginViewStateStore listener) {
    return new PredefinedPaymentsPresenter(transferPredefinedInteractor, flag, listener);
  }

  @Override
  public PredefinedPaymentsPresenter get() {
    // flagProvider yields a Boolean that is auto-unboxed into newInstance's boolean parameter. A
    // null from that provider therefore throws NullPointerException here, before the presenter is
    // built.
    return newInstance(firstProvider.get(), flagProvider.get(), dependencyProvider.get());
  }
}
