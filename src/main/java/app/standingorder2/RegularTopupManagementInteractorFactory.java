package app.standingorder2;

import a40.d_2;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.saving.topup.RegularTopupManagementInteractorImpl;

import f50.a_2;

public final class RegularTopupManagementInteractorFactory implements d_2<RegularTopupManagementInteractorImpl> {
  public final a_2<StandingOrderRepository> gatewayProvider;

  public final a_2<SelectedCustomer> managerProvider;

  /**
   * The account id is a plain String from a provider, and this factory passes it on without
   * checking for null or empty.
   */
  public final a_2<String> accountIdProvider;

  public final a_2<StandingOrderSaveListener> configProvider;

  public RegularTopupManagementInteractorFactory(a_2<StandingOrderRepository> gateway,
      a_2<SelectedCustomer> manager, a_2<String> accountId,
      a_2<StandingOrderSaveListener> config) {
    this.gatewayProvider = gateway;
    this.managerProvider = manager;
    this.accountIdProvider = accountId;
    this.configProvider = config;
  }

  public static RegularTopupManagementInteractorFactory create(
      a_2<StandingOrderRepository> gateway, a_2<SelectedCustomer> manager,
      a_2<String> accountId, a_2<StandingOrderSaveListener> config) {
    return
        new RegularTopupManagementInteractorFactory(gateway, manager, accountId, config);
  }

  public static RegularTopupManagementInteractorImpl newInstance(StandingOrderRepository gateway,
      SelectedCustomer manager, String accountId, StandingOrderSaveListener config) {
    return new RegularTopupManagementInteractorImpl(gateway, manager, accountId, config);
  }

  @Override
  public RegularTopupManagementInteractorImpl get() {
    // All four providers are read on every call, in constructor order. Each get() therefore yields
    // a new interactor bound to whatever account id the provider returns at that call.
    return
        newInstance(
            gatewayProvider.get(),
            managerProvider.get(),
            accountIdProvider.get(),
            configProvider.get());
  }
}
