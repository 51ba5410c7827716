/*
 * Dagger factory that builds a new BackgroundPaymentEventSource from a LifecycleSource and a
 * FirebaseAnalyticsTracker. The result is the dependency consumed by WalletPaymentFactory, whose
 * WalletTransactionReceiver in turn feeds WalletRepositoryFactory, so this sits at the start of
 * that chain. create and newInstance offer the same construction statically.
 */
package app.wallet3;

import dagger.internal.Factory;

import app.device3.LifecycleSource;
import app.di.firebase.FirebaseAnalyticsTracker;

import javax.inject.Provider;

public final class WalletSyncServiceFactory implements Factory<BackgroundPaymentEventSource> {
  public final Provider<LifecycleSource> lifecycleSourceProvider;

  public final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public WalletSyncServiceFactory(Provider<LifecycleSource> lifecycleSourceProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.lifecycleSourceProvider = lifecycleSourceProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public BackgroundPaymentEventSource get() {
    // Each call resolves both providers and constructs a fresh event source, so this factory
    // caches no instances itself.
    return newInstance(lifecycleSourceProvider.get(), firebaseAnalyticsTrackerProvider.get());
  }

  public static WalletSyncServiceFactory create(
      Provider<LifecycleSource> lifecycleSourceProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    return new WalletSyncServiceFactory(lifecycleSourceProvider, firebaseAnalyticsTrackerProvider);
  }

  public static BackgroundPaymentEventSource newInstance(LifecycleSource lifecycleSource,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    return new BackgroundPaymentEventSource(lifecycleSource, firebaseAnalyticsTracker);
  }
}
