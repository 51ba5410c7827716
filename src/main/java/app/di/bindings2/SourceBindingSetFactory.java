/*
 * Supplies the set of Completable streams that WalletProviders.provideWalletStreams builds for a
 * WalletRepository. The repository is read from sourceProvider each time get() runs, and the
 * resulting set is checked for null.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import java.util.Set;

import app.wallet4.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Completable;

/**
 * A {@link Factory} for the set of {@link Completable} instances.
 */
public final class SourceBindingSetFactory implements Factory<Set<Completable>> {
  public final Provider<WalletRepository> sourceProvider;

  public SourceBindingSetFactory(Provider<WalletRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SourceBindingSetFactory create(Provider<WalletRepository> sourceProvider) {
    return new SourceBindingSetFactory(sourceProvider);
  }

  public static Set<Completable> provideSet(WalletRepository wallet) {
    return checkNotNull(WalletProviders.provideWalletStreams(wallet));
  }

  @Override
  public Set<Completable> get() {
    // The repository is fetched first and then handed to provideSet. A provider that builds a new
    // WalletRepository per call yields streams for a different repository each time.
    return provideSet(sourceProvider.get());
  }
}
