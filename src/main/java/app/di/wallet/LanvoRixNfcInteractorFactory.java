/*
 * Builds LanvoRixNfcInteractorImpl objects from a DeviceRepository, a PermissionRequester, a
 * boolean flag and a StepNavigator. get() resolves the four stored providers in order and passes
 * the values to newInstance, which constructs a new interactor per call. create() only wraps the
 * providers.
 */
package app.di.wallet;

import dagger.internal.Factory;

import com.belleto.mobile.business.cards.wallet.onboarding.nfc.LanvoRixNfcInteractorImpl;

import wallet.onboarding.StepNavigator;

import app.device3.DeviceRepository;
import app.device3.PermissionRequester;

import javax.inject.Provider;

public final class LanvoRixNfcInteractorFactory implements Factory<LanvoRixNfcInteractorImpl> {
  public final Provider<DeviceRepository> interactorProvider;

  public final Provider<PermissionRequester> walletProvider;

  /**
   * Supplies a boxed Boolean that newInstance takes as a primitive boolean; if this provider
   * returns null, get() throws NullPointerException during unboxing before any interactor is
   * built.
   */
  public final Provider<Boolean> enabledProvider;

  public final Provider<StepNavigator> nfcStateProvider;

  public LanvoRixNfcInteractorFactory(Provider<DeviceRepository> interactorProvider,
      Provider<PermissionRequester> walletProvider, Provider<Boolean> enabledProvider,
      Provider<StepNavigator> nfcStateProvider) {
    this.interactorProvider = interactorProvider;
    this.walletProvider = walletProvider;
    this.enabledProvider = enabledProvider;
    this.nfcStateProvider = nfcStateProvider;
  }

  @Override
  public LanvoRixNfcInteractorImpl get() {
    // The Boolean from enabledProvider is unboxed here when passed to newInstance, so its value is
    // fixed for the interactor at construction time.
    return newInstance(interactorProvider.get(), walletProvider.get(), enabledProvider.get(), nfcStateProvider.get());
  }

  public static LanvoRixNfcInteractorFactory create(
      Provider<DeviceRepository> interactorProvider, Provider<PermissionRequester> walletProvider,
      Provider<Boolean> enabledProvider, Provider<StepNavigator> nfcStateProvider) {
    return new LanvoRixNfcInteractorFactory(interactorProvider, walletProvider, enabledProvider, nfcStateProvider);
  }

  public static LanvoRixNfcInteractorImpl newInstance(DeviceRepository interactor,
      PermissionRequester wallet, boolean enabled, StepNavigator nfcState) {
    return new LanvoRixNfcInteractorImpl(interactor, wallet, enabled, nfcState);
  }
}
