package app.factories.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

import briraro.BriraRoRepository;

/**
 * Produces an MPosShortcutObservable from a ShortcutProvider and a BriraRoRepository.
 */
public final class PairedInteractorFactory implements Factory<MPosShortcutObservable> {
  public final Provider<ShortcutProvider> pairingSourceProvider;

  public final Provider<BriraRoRepository> pairedStoreProvider;

  public PairedInteractorFactory(Provider<ShortcutProvider> pairingSourceProvider,
      Provider<BriraRoRepository> pairedStoreProvider) {
    this.pairingSourceProvider = pairingSourceProvider;
    this.pairedStoreProvider = pairedStoreProvider;
  }

  @Override
  public MPosShortcutObservable get() {
    // Resolves both providers on every call, in constructor order.
    return newInstance(pairingSourceProvider.get(), pairedStoreProvider.get());
  }

  public static PairedInteractorFactory create(
      Provider<ShortcutProvider> pairingSourceProvider,
      Provider<BriraRoRepository> pairedStoreProvider) {
    return new PairedInteractorFactory(pairingSourceProvider, pairedStoreProvider);
  }

  /**
   * Direct construction for callers that hold both dependencies.
   */
  public static MPosShortcutObservable newInstance(ShortcutProvider pairingSource,
      BriraRoRepository pairedStore) {
    return new MPosShortcutObservable(pairingSource, pairedStore);
  }
}
