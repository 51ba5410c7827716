/*
 * Dagger factory that builds a new WalletRepositoryImpl from eight dependencies: the application,
 * signature storage, the wallet platform, an activity executor, a permission requester, futures
 * support, a transaction receiver and app preferences. Each dependency comes from its own provider
 * field. get() resolves all eight on every call and forwards them to newInstance, which calls the
 * constructor directly. The static create mirrors the constructor for use in generated wiring.
 */
package app.wallet3;

import dagger.internal.Factory;

import android.app.Application;

import app.concurrent.futures.Futures;
import app.device2.ActivityExecutor;
import app.device3.PermissionRequester;
import app.preferences3.AppPreferences;
import app.wallet4.SignatureStore;

import javax.inject.Provider;

public final class WalletRepositoryFactory implements Factory<WalletRepositoryImpl> {
  public final Provider<Application> applicationProvider;

  /**
   * SignatureStore is also required by WalletSettingsFactory. Whether both receive the same
   * instance depends on how the binding is scoped.
   */
  public final Provider<SignatureStore> signatureStoreProvider;

  public final Provider<WalletPlatform> walletPlatformProvider;

  public final Provider<ActivityExecutor> activityExecutorProvider;

  public final Provider<PermissionRequester> permissionRequesterProvider;

  public final Provider<Futures> futuresProvider;

  /**
   * WalletTransactionReceiver is the type that WalletPaymentFactory produces, so building this
   * repository in turn requires a BackgroundPaymentEventSource.
   */
  public final Provider<WalletTransactionReceiver> walletTransactionReceiverProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public WalletRepositoryFactory(Provider<Application> applicationProvider,
      Provider<SignatureStore> signatureStoreProvider,
      Provider<WalletPlatform> walletPlatformProvider,
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<Futures> futuresProvider,
      Provider<WalletTransactionReceiver> walletTransactionReceiverProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.signatureStoreProvider = signatureStoreProvider;
    this.walletPlatformProvider = walletPlatformProvider;
    this.activityExecutorProvider = activityExecutorProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.futuresProvider = futuresProvider;
    this.walletTransactionReceiverProvider = walletTransactionReceiverProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public WalletRepositoryImpl get() {
    // Providers are resolved left to right in constructor order, so any side effects of creating
    // those dependencies happen in this order.
    return newInstance(applicationProvider.get(), signatureStoreProvider.get(), walletPlatformProvider.get(), activityExecutorProvider.get(), permissionRequesterProvider.get(), futuresProvider.get(), walletTransactionReceiverProvider.get(), appPreferencesProvider.get());
  }

  public static WalletRepositoryFactory create(Provider<Application> applicationProvider,
      Provider<SignatureStore> signatureStoreProvider,
      Provider<WalletPlatform> walletPlatformProvider,
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<Futures> futuresProvider,
      Provider<WalletTransactionReceiver> walletTransactionReceiverProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WalletRepositoryFactory(applicationProvider, signatureStoreProvider, walletPlatformProvider, activityExecutorProvider, permissionRequesterProvider, futuresProvider, walletTransactionReceiverProvider, appPreferencesProvider);
  }

  public static WalletRepositoryImpl newInstance(Application application,
      SignatureStore signatureStore, WalletPlatform walletPlatform,
      ActivityExecutor activityExecutor, PermissionRequester permissionRequester,
      Futures futures, WalletTransactionReceiver walletTransactionReceiver,
      AppPreferences appPreferences) {
    // The argument order must match WalletRepositoryImpl's constructor exactly. Several parameters
    // have distinct types, so a mismatch fails to compile rather than silently swapping values.
    return new WalletRepositoryImpl(application, signatureStore, walletPlatform, activityExecutor, permissionRequester, futures, walletTransactionReceiver, appPreferences);
  }
}
