/*
 * Builds TransferInteractorImpl from an account service, a SelectedCustomer, a Boolean flag and
 * two PluginRegistry providers. get() takes one value from each provider and builds a new
 * interactor on every call. create() only wraps the providers, and newInstance forwards the values
 * unchanged to the constructor.
 */
package app.transfer;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.transfer.TransferInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class TransferInteractorFactory implements Factory<TransferInteractorImpl> {
  public final Provider<AccountService> accountServiceProvider;

  /**
   * This provider yields a SelectedCustomer, which becomes the constructor's account argument.
   */
  public final Provider<SelectedCustomer> accountProvider;

  /**
   * The Boolean is unboxed into newInstance's boolean parameter, so a null from this provider
   * makes get() throw a NullPointerException.
   */
  public final Provider<Boolean> featureFlagProvider;

  /**
   * This provider and feeProvider share one type and are told apart only by position: fx comes
   * fourth and fee fifth.
   */
  public final Provider<PluginRegistry> fxProvider;

  public final Provider<PluginRegistry> feeProvider;

  public TransferInteractorFactory(Provider<AccountService> accountServiceProvider,
      Provider<SelectedCustomer> accountProvider, Provider<Boolean> featureFlagProvider,
      Provider<PluginRegistry> fxProvider, Provider<PluginRegistry> feeProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.accountProvider = accountProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.fxProvider = fxProvider;
    this.feeProvider = feeProvider;
  }

  @Override
  public TransferInteractorImpl get() {
    // Arguments go in constructor order: service, account, flag, fx registry, fee registry.
    return newInstance(accountServiceProvider.get(), accountProvider.get(), featureFlagProvider.get(), fxProvider.get(), feeProvider.get());
  }

  public static TransferInteractorFactory create(
      Provider<AccountService> accountServiceProvider,
      Provider<SelectedCustomer> accountProvider, Provider<Boolean> featureFlagProvider,
      Provider<PluginRegistry> fxProvider, Provider<PluginRegistry> feeProvider) {
    return new TransferInteractorFactory(accountServiceProvider, accountProvider, featureFlagProvider, fxProvider, feeProvider);
  }

  /**
   * Proxies {@link TransferInteractorImpl#TransferInteractorImpl}.
   */
  public static TransferInteractorImpl newInstance(AccountService accountService,
      SelectedCustomer account, boolean featureFlag, PluginRegistry fxPluginRegistry,
      PluginRegistry feePluginRegistry) {
    return new TransferInteractorImpl(accountService, account, featureFlag, fxPluginRegistry, feePluginRegistry);
  }
}
