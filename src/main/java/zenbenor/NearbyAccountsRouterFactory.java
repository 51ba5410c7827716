/*
 * Supplies NearbyAccountsPresenter2 objects for Dagger. It holds nine providers, one per
 * constructor argument: a flow execution source over RootInteractor, a nearby-account resolving
 * builder, confirmation dialog and bottom sheet builders, a CryptoKeyStore, a RestoreCallback, a
 * router interactor, view details and a view manager. get() resolves all nine and forwards them
 * through newInstance. create() is a static alias for the constructor.
 */
package zenbenor;

import dagger.internal.Factory;

import app.factories.secondary.NearbyAccountsPresenter2;

import app.bottomsheet.BottomSheetBuilder;

import app.common.ViewDetails;
import app.common.ViewManager;

import confirmation2.ConfirmationDialogBuilder;

import app.flow2.FlowExecutionSource;

import app.nearby.CryptoKeyStore;

import nearby.resolving.NearbyAccountResolvingBuilder;

import restore.RestoreCallback;

import app.root.RootInteractor;

import app.router.RouterInteractor;

/**
 * Supplies NearbyAccountsPresenter2 objects from nine providers. This class keeps no router, so each
 * get() call builds a new one.
 */
public final class NearbyAccountsRouterFactory implements Factory<NearbyAccountsPresenter2> {
  /**
   * Despite its generic name, this provider supplies the FlowExecutionSource typed to
   * RootInteractor, which is the first constructor argument.
   */
  public final javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider;

  public final javax.inject.Provider<NearbyAccountResolvingBuilder> resolvingBuilderProvider;

  public final javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  public final javax.inject.Provider<BottomSheetBuilder> bottomSheetBuilderProvider;

  /**
   * Supplies the CryptoKeyStore that goes to the presenter. The factory only passes it along and
   * never reads it.
   */
  public final javax.inject.Provider<CryptoKeyStore> cryptoKeyStoreProvider;

  public final javax.inject.Provider<RestoreCallback> restoreCallbackProvider;

  /**
   * Supplies the wildcard-typed RouterInteractor; the name does not match the type.
   */
  public final javax.inject.Provider<RouterInteractor<?>> pluginProvider;

  public final javax.inject.Provider<ViewDetails> viewDetailsProvider;

  public final javax.inject.Provider<ViewManager> viewManagerProvider;

  public NearbyAccountsRouterFactory(javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider,
      javax.inject.Provider<NearbyAccountResolvingBuilder> resolvingBuilderProvider,
      javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      javax.inject.Provider<BottomSheetBuilder> bottomSheetBuilderProvider,
      javax.inject.Provider<CryptoKeyStore> cryptoKeyStoreProvider, javax.inject.Provider<RestoreCallback> restoreCallbackProvider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    // The constructor only stores references. No provider is asked for a value until get() runs.
    this.provider = provider;
    this.resolvingBuilderProvider = resolvingBuilderProvider;
    this.confirmationDialogBuilderProvider = confirmationDialogBuilderProvider;
    this.bottomSheetBuilderProvider = bottomSheetBuilderProvider;
    this.cryptoKeyStoreProvider = cryptoKeyStoreProvider;
    this.restoreCallbackProvider = restoreCallbackProvider;
    this.pluginProvider = pluginProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public NearbyAccountsPresenter2 get() {
    // All nine providers are asked, left to right in field order, on every call. If any one
    // throws, the later providers are skipped and no presenter is made.
    return newInstance(provider.get(), resolvingBuilderProvider.get(), confirmationDialogBuilderProvider.get(), bottomSheetBuilderProvider.get(), cryptoKeyStoreProvider.get(), restoreCallbackProvider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; the parameter order is the same.
   */
  public static NearbyAccountsRouterFactory create(
      javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider,
      javax.inject.Provider<NearbyAccountResolvingBuilder> resolvingBuilderProvider,
      javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      javax.inject.Provider<BottomSheetBuilder> bottomSheetBuilderProvider,
      javax.inject.Provider<CryptoKeyStore> cryptoKeyStoreProvider, javax.inject.Provider<RestoreCallback> restoreCallbackProvider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    return new NearbyAccountsRouterFactory(provider, resolvingBuilderProvider, confirmationDialogBuilderProvider, bottomSheetBuilderProvider, cryptoKeyStoreProvider, restoreCallbackProvider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * The order here must match the NearbyAccountsPresenter2 constructor. Every parameter type differs,
   * so a reordering is caught at compile time instead of binding wrong values.
   */
  public static NearbyAccountsPresenter2 newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      NearbyAccountResolvingBuilder nearbyAccountResolvingBuilder,
      ConfirmationDialogBuilder confirmationDialogBuilder,
      BottomSheetBuilder bottomSheetBuilder, CryptoKeyStore cryptoKeyStore,
      RestoreCallback restoreCallback, RouterInteractor<?> interactor, ViewDetails details,
      ViewManager manager) {
    // Each call constructs a new presenter. Whether the nine dependencies are shared between
    // presenters depends only on what the providers return.
    return new NearbyAccountsPresenter2(flowExecutionSource, nearbyAccountResolvingBuilder, confirmationDialogBuilder, bottomSheetBuilder, cryptoKeyStore, restoreCallback, interactor, details, manager);
  }
}
