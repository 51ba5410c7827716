package app.di2;

import a40.d_2;

import android.app.Application;

import app.di.transfer.LoanOffersView;

import app.listplugin.ListPluginViewStateStore;

import f50.a_2;

public final class AppServicesFactory implements d_2<TransferOwnAccountsInteractor> {
  public final a_2<Application> applicationProvider;

  public final a_2<LoanOffersView> accountProvider;

  public final a_2<Boolean> debugFlagProvider;

  public final a_2<ListPluginViewStateStore> configProvider;

  public AppServicesFactory(a_2<Application> application,
      a_2<LoanOffersView> account, a_2<Boolean> debugFlag,
      a_2<ListPluginViewStateStore> config) {
    this.applicationProvider = application;
    this.accountProvider = account;
    this.debugFlagProvider = debugFlag;
    this.configProvider = config;
  }

  public static AppServicesFactory create(a_2<Application> application,
      a_2<LoanOffersView> account, a_2<Boolean> debugFlag,
      a_2<ListPluginViewStateStore> config) {
    return
        new AppServicesFactory(application, account, debugFlag, config);
  }

  /**
   * debugFlag is a primitive here, so get() unboxes the Boolean from debugFlagProvider, and a null
   * from that provider throws NullPointerException before construction.
   */
  public static TransferOwnAccountsInteractor newInstance(Application application,
      LoanOffersView account, boolean debugFlag, ListPluginViewStateStore config) {
    return new TransferOwnAccountsInteractor(application, account, debugFlag, config);
  }

  @Override
  public TransferOwnAccountsInteractor get() {
    // Providers are read on every call, in constructor-argument order, so each get() creates a new
    // interactor.
    return
        newInstance(
            applicationProvider.get(),
            accountProvider.get(),
            debugFlagProvider.get(),
            configProvider.get());
  }
}
