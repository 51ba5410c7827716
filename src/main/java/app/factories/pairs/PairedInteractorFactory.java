/*
 * A dependency-injection factory whose get() resolves both providers on each call and passes them
 * to the static newInstance.
 */
package app.factories.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

import briraro.MPosAppRepository;

/**
 * Produces an MPosShortcutObservable from a ShortcutProvider and an MPosAppRepository.
 */
public final class PairedInteractorFactory implements Factory<MPosShortcutObservable> {
  /**
   * Supplies the ShortcutProvider, the first constructor argument.
   */
  public final Provider<ShortcutProvider> pairingSourceProvider;

  /**
   * Supplies the MPosAppRepository, the second constructor argument.
   */
  public final Provider<MPosAppRepository> pairedStoreProvider;

  public PairedInteractorFactory(Provider<ShortcutProvider> pairingSourceProvider,
      Provider<MPosAppRepository> pairedStoreProvider) {
    this.pairingSourceProvider = pairingSourceProvider;
    this.pairedStoreProvider = pairedStoreProvider;
  }

  @Override
  public MPosShortcutObservable get() {
    return newInstance(pairingSourceProvider.get(), pairedStoreProvider.get());
  }

  public static PairedInteractorFactory create(
      Provider<ShortcutProvider> pairingSourceProvider,
      Provider<MPosAppRepository> pairedStoreProvider) {
    return new PairedInteractorFactory(pairingSourceProvider, pairedStoreProvider);
  }

  /**
   * Creates the observable directly from resolved dependencies, bypassing the stored providers.
   */
  public static MPosShortcutObservable newInstance(ShortcutProvider pairingSource,
      MPosAppRepository pairedStore) {
    return new MPosShortcutObservable(pairingSource, pairedStore);
  }
}
