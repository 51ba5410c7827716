/*
 * Supplies AccountSelectionPresenter instances. Each get call queries all five providers once and
 * passes the results, in field order, to the presenter's constructor. The constructor and create
 * only store the providers, so nothing is resolved until get is called.
 */
package alias.linking;

import account.selection.AccountCallback;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import account.selection.AccountSelectionBuilder;

public final class PaymentProviderFactory implements Factory<AccountSelectionPresenter> {
  public final Provider<AccountSelectionBuilder> accountProvider;

  public final Provider<AccountCallback> paymentProvider;

  public final Provider<RouterInteractor<?>> processorProvider;

  public final Provider<ViewDetails> clientProvider;

  public final Provider<ViewManager> configProvider;

  /**
   * Providers are kept as given. The field names do not follow their types: paymentProvider yields
   * an AccountCallback and configProvider a ViewManager, so rewire by type, not by name.
   */
  public PaymentProviderFactory(Provider<AccountSelectionBuilder> accountProvider,
      Provider<AccountCallback> paymentProvider, Provider<RouterInteractor<?>> processorProvider,
      Provider<ViewDetails> clientProvider, Provider<ViewManager> configProvider) {
    this.accountProvider = accountProvider;
    this.paymentProvider = paymentProvider;
    this.processorProvider = processorProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static PaymentProviderFactory create(Provider<AccountSelectionBuilder> accountProvider,
      Provider<AccountCallback> paymentProvider, Provider<RouterInteractor<?>> processorProvider,
      Provider<ViewDetails> clientProvider, Provider<ViewManager> configProvider) {
    return new PaymentProviderFactory(accountProvider, paymentProvider, processorProvider, clientProvider, configProvider);
  }

  /**
   * Takes plain instances despite the Provider-style parameter names and passes them positionally,
   * so this order must match the presenter constructor.
   */
  public static AccountSelectionPresenter newInstance(AccountSelectionBuilder accountProvider,
      AccountCallback paymentProvider, RouterInteractor<?> processorProvider, ViewDetails clientProvider,
      ViewManager configProvider) {
    return new AccountSelectionPresenter(accountProvider, paymentProvider, processorProvider, clientProvider, configProvider);
  }

  @Override
  public AccountSelectionPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // accountProvider to configProvider.
    return newInstance(accountProvider.get(), paymentProvider.get(), processorProvider.get(), clientProvider.get(), configProvider.get());
  }
}
