package zenbenor;

import a40.d_2;

import app.factories.secondary.ZenbeNorPresenter2;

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
 * Supplies ZenbeNorPresenter2 objects from nine providers. This class keeps no router, so each
 * get() call builds a new one.
 */
public final class ZenbeNorRouterFactory implements d_2<ZenbeNorPresenter2> {
  public final f50.a_2<FlowExecutionSource<RootInteractor>> provider;

  public final f50.a_2<NearbyAccountResolvingBuilder> resolvingBuilderProvider;

  public final f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  public final f50.a_2<BottomSheetBuilder> bottomSheetBuilderProvider;

  public final f50.a_2<CryptoKeyStore> cryptoKeyStoreProvider;

  public final f50.a_2<RestoreCallback> restoreCallbackProvider;

  public final f50.a_2<RouterInteractor<?>> pluginProvider;

  public final f50.a_2<ViewDetails> viewDetailsProvider;

  public final f50.a_2<ViewManager> viewManagerProvider;

  /**
   * The constructor and create() take the providers in the same order. When adding a dependency,
   * keep both lists and the fields in step.
   */
  public ZenbeNorRouterFactory(f50.a_2<FlowExecutionSource<RootInteractor>> provider,
      f50.a_2<NearbyAccountResolvingBuilder> resolvingBuilderProvider,
      f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      f50.a_2<BottomSheetBuilder> bottomSheetBuilderProvider,
      f50.a_2<CryptoKeyStore> cryptoKeyStoreProvider, f50.a_2<RestoreCallback> restoreCallbackProvider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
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
  public ZenbeNorPresenter2 get() {
    // Each of the nine providers is asked once per call in field order, and the values are passed
    // to newInstance by position.
    return newInstance(provider.get(), resolvingBuilderProvider.get(), confirmationDialogBuilderProvider.get(), bottomSheetBuilderProvider.get(), cryptoKeyStoreProvider.get(), restoreCallbackProvider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static ZenbeNorRouterFactory create(
      f50.a_2<FlowExecutionSource<RootInteractor>> provider,
      f50.a_2<NearbyAccountResolvingBuilder> resolvingBuilderProvider,
      f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider,
      f50.a_2<BottomSheetBuilder> bottomSheetBuilderProvider,
      f50.a_2<CryptoKeyStore> cryptoKeyStoreProvider, f50.a_2<RestoreCallback> restoreCallbackProvider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
    return new ZenbeNorRouterFactory(provider, resolvingBuilderProvider, confirmationDialogBuilderProvider, bottomSheetBuilderProvider, cryptoKeyStoreProvider, restoreCallbackProvider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * The order here must match the ZenbeNorPresenter2 constructor. Every parameter type differs,
   * so a reordering is caught at compile time instead of binding wrong values.
   */
  public static ZenbeNorPresenter2 newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      NearbyAccountResolvingBuilder nearbyAccountResolvingBuilder,
      ConfirmationDialogBuilder confirmationDialogBuilder,
      BottomSheetBuilder bottomSheetBuilder, CryptoKeyStore cryptoKeyStore,
      RestoreCallback restoreCallback, RouterInteractor<?> interactor, ViewDetails details,
      ViewManager manager) {
    return new ZenbeNorPresenter2(flowExecutionSource, nearbyAccountResolvingBuilder, confirmationDialogBuilder, bottomSheetBuilder, cryptoKeyStore, restoreCallback, interactor, details, manager);
  }
}
