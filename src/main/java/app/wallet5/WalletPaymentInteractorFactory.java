/*
 * Builds WalletPaymentInteractorImpl instances for Dagger from eight providers: device, wallet,
 * signature and lifecycle sources, a Boolean stream provider, a PaymentResultView, an Either of
 * String or WalletPaymentTransactionEvent, and a Boolean. get() reads every provider in
 * declaration order and forwards the values through newInstance to the constructor, building a new
 * interactor per call.
 */
package app.wallet5;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.device3.LifecycleSource;

import app.router.StreamProvider;

import app.wallet4.SignatureStore;

import app.wallet4.WalletRepository;

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl;

import javax.inject.Provider;

import functional.util.Either;

public final class WalletPaymentInteractorFactory implements Factory<WalletPaymentInteractorImpl> {
  public final Provider<DeviceRepository> session;

  public final Provider<WalletRepository> cards;

  public final Provider<SignatureStore> rules;

  public final Provider<LifecycleSource> accounts;

  public final Provider<StreamProvider<Boolean>> approvals;

  public final Provider<PaymentResultView> limits;

  /**
   * The Either holds either a String or a transaction event. The factory passes it on without
   * checking which side is set.
   */
  public final Provider<Either<String, WalletPaymentTransactionEvent>> filters;

  /**
   * This is held as Provider<Boolean> because a Provider's type argument must be an object type,
   * while newInstance takes a primitive boolean.
   */
  public final Provider<Boolean> enabled;

  public WalletPaymentInteractorFactory(Provider<DeviceRepository> session,
      Provider<WalletRepository> cards, Provider<SignatureStore> rules,
      Provider<LifecycleSource> accounts, Provider<StreamProvider<Boolean>> approvals,
      Provider<PaymentResultView> limits,
      Provider<Either<String, WalletPaymentTransactionEvent>> filters, Provider<Boolean> enabled) {
    this.session = session;
    this.cards = cards;
    this.rules = rules;
    this.accounts = accounts;
    this.approvals = approvals;
    this.limits = limits;
    this.filters = filters;
    this.enabled = enabled;
  }

  public static WalletPaymentInteractorFactory create(Provider<DeviceRepository> session,
      Provider<WalletRepository> cards, Provider<SignatureStore> rules,
      Provider<LifecycleSource> accounts, Provider<StreamProvider<Boolean>> approvals,
      Provider<PaymentResultView> limits,
      Provider<Either<String, WalletPaymentTransactionEvent>> filters,
      Provider<Boolean> enabled) {
    return new WalletPaymentInteractorFactory(session, cards, rules, accounts, approvals, limits, filters, enabled);
  }

   public static WalletPaymentInteractorImpl newInstance(DeviceRepository session,
      WalletRepository cards, SignatureStore rules, LifecycleSource accounts,
      StreamProvider<Boolean> approvals, PaymentResultView limits,
      Either<String, WalletPaymentTransactionEvent> filters, boolean enabled) {
    return new WalletPaymentInteractorImpl(session, cards, rules, accounts, approvals, limits, filters, enabled);
  }

  @Override
  public WalletPaymentInteractorImpl get() {
    // enabled.get() is unboxed with booleanValue(), so a null from that provider throws
    // NullPointerException here, before the interactor is built. The other seven values are passed
    // on exactly as returned.
    return newInstance(session.get(), cards.get(), rules.get(), accounts.get(), approvals.get(), limits.get(), filters.get(), enabled.get().booleanValue());
  }
}
