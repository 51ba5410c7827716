/*
 * Assembles a TransferOwnAccountsInteractor from the Application, a LoanOffersView, a Boolean flag
 * and a ListPluginViewStateStore. get() calls the four providers in order, and newInstance passes
 * the results to the constructor, so every call yields a new interactor.
 */
package app.di2;

import dagger.internal.Factory;

import android.app.Application;

import app.di.transfer.LoanOffersView;

import app.listplugin.ListPluginViewStateStore;

import javax.inject.Provider;

public final class AppServicesFactory implements Factory<TransferOwnAccountsInteractor> {
  public final Provider<Application> applicationProvider;

  public final Provider<LoanOffersView> accountProvider;

  /**
   * Boxed because Provider needs an object type. Its value is converted to the primitive only at
   * the newInstance call.
   */
  public final Provider<Boolean> debugFlagProvider;

  public final Provider<ListPluginViewStateStore> configProvider;

  public AppServicesFactory(Provider<Application> application,
      Provider<LoanOffersView> account, Provider<Boolean> debugFlag,
      Provider<ListPluginViewStateStore> config) {
    this.applicationProvider = application;
    this.accountProvider = account;
    this.debugFlagProvider = debugFlag;
    this.configProvider = config;
  }

  public static AppServicesFactory create(Provider<Application> application,
      Provider<LoanOffersView> account, Provider<Boolean> debugFlag,
      Provider<ListPluginViewStateStore> config) {
    return
        new AppServicesFactory(application, account, debugFlag, config);
  }

  /**
   * Takes a primitive boolean, so the Boolean from debugFlagProvider is unboxed when get() calls
   * this. A null from that provider throws NullPointerException before the constructor runs.
   */
  public static TransferOwnAccountsInteractor newInstance(Application application,
      LoanOffersView account, boolean debugFlag, ListPluginViewStateStore config) {
    return new TransferOwnAccountsInteractor(application, account, debugFlag, config);
  }

  @Override
  public TransferOwnAccountsInteractor get() {
    return
        newInstance(
            applicationProvider.get(),
            accountProvider.get(),
            debugFlagProvider.get(),
            configProvider.get());
  }
}
