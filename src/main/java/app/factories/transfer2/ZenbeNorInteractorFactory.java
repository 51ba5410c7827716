/*
 * Supplies ZenbeNorInteractorImpl to Dagger from seven dependencies: an AsyncOperator, an
 * AccountService, a DeviceRepository, a CryptoService, a LifecycleSource, a SelectedCustomer and a
 * PaymentDismissListener. The constructor and create store the providers without resolving them.
 * get resolves every provider and passes the values through newInstance, so each get builds a new
 * interactor from whatever the providers return at that moment.
 */
package app.factories.transfer2;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.crypto.CryptoService;

import app.device3.DeviceRepository;
import app.device3.LifecycleSource;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.transfer.nearby.ZenbeNorInteractorImpl;

import javax.inject.Provider;

/**
 * Dagger factory for ZenbeNorInteractorImpl. Its seven providers are passed to the
 * constructor by position in declaration order, so reordering the constructor parameters must be
 * mirrored in create, newInstance and get.
 */
public final class ZenbeNorInteractorFactory implements Factory<ZenbeNorInteractorImpl> {
  /**
   * These public final fields are set once by the constructor, and within this class only get
   * reads them.
   */
  public final Provider<AsyncOperator> contextProvider;

  public final Provider<AccountService> accountProvider;

  public final Provider<DeviceRepository> profileProvider;

  public final Provider<CryptoService> limitProvider;

  public final Provider<LifecycleSource> cardProvider;

  public final Provider<SelectedCustomer> customerProvider;

  public final Provider<PaymentDismissListener> mapperProvider;

  public ZenbeNorInteractorFactory(Provider<AsyncOperator> contextProvider,
      Provider<AccountService> accountProvider, Provider<DeviceRepository> profileProvider,
      Provider<CryptoService> limitProvider, Provider<LifecycleSource> cardProvider,
      Provider<SelectedCustomer> customerProvider, Provider<PaymentDismissListener> mapperProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.profileProvider = profileProvider;
    this.limitProvider = limitProvider;
    this.cardProvider = cardProvider;
    this.customerProvider = customerProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ZenbeNorInteractorFactory create(Provider<AsyncOperator> contextProvider,
      Provider<AccountService> accountProvider, Provider<DeviceRepository> profileProvider,
      Provider<CryptoService> limitProvider, Provider<LifecycleSource> cardProvider,
      Provider<SelectedCustomer> customerProvider, Provider<PaymentDismissListener> mapperProvider) {
    return new ZenbeNorInteractorFactory(contextProvider, accountProvider, profileProvider, limitProvider, cardProvider, customerProvider, mapperProvider);
  }

  /**
   * Lets code that already holds the seven dependencies build the interactor without providers. It
   * adds no checks of its own, so null arguments reach the constructor unchanged.
   */
  public static ZenbeNorInteractorImpl newInstance(AsyncOperator context,
      AccountService account, DeviceRepository profile, CryptoService limit, LifecycleSource card,
      SelectedCustomer customer, PaymentDismissListener mapper) {
    return new ZenbeNorInteractorImpl(context, account, profile, limit, card, customer, mapper);
  }

  /**
   * Provider calls run left to right, context first and mapper last. If one throws, the later ones
   * are not called and no interactor is built.
   */
  @Override
  public ZenbeNorInteractorImpl get() {
    return newInstance(contextProvider.get(), accountProvider.get(), profileProvider.get(), limitProvider.get(), cardProvider.get(), customerProvider.get(), mapperProvider.get());
  }
}
