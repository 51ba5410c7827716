/*
 * Creates RegularTopupManagementInteractorImpl instances from a StandingOrderRepository, a
 * SelectedCustomer, an account id string and a StandingOrderSaveListener. get() reads the four
 * providers in that order, and newInstance forwards the values to the constructor, so every call
 * builds a new interactor around the current account id.
 */
package app.standingorder2;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.saving.topup.RegularTopupManagementInteractorImpl;

import javax.inject.Provider;

public final class RegularTopupManagementInteractorFactory implements Factory<RegularTopupManagementInteractorImpl> {
  public final Provider<StandingOrderRepository> gatewayProvider;

  public final Provider<SelectedCustomer> managerProvider;

  /**
   * Supplies the account id as a plain String. This factory neither checks nor trims it, so an
   * empty or null id reaches the interactor as given.
   */
  public final Provider<String> accountIdProvider;

  public final Provider<StandingOrderSaveListener> configProvider;

  public RegularTopupManagementInteractorFactory(Provider<StandingOrderRepository> gateway,
      Provider<SelectedCustomer> manager, Provider<String> accountId,
      Provider<StandingOrderSaveListener> config) {
    this.gatewayProvider = gateway;
    this.managerProvider = manager;
    this.accountIdProvider = accountId;
    this.configProvider = config;
  }

  public static RegularTopupManagementInteractorFactory create(
      Provider<StandingOrderRepository> gateway, Provider<SelectedCustomer> manager,
      Provider<String> accountId, Provider<StandingOrderSaveListener> config) {
    return
        new RegularTopupManagementInteractorFactory(gateway, manager, accountId, config);
  }

  /**
   * The String parameter sits third, between SelectedCustomer and the listener. get() relies on
   * that position, so keep it if the signature changes.
   */
  public static RegularTopupManagementInteractorImpl newInstance(StandingOrderRepository gateway,
      SelectedCustomer manager, String accountId, StandingOrderSaveListener config) {
    return new RegularTopupManagementInteractorImpl(gateway, manager, accountId, config);
  }

  @Override
  public RegularTopupManagementInteractorImpl get() {
    return
        newInstance(
            gatewayProvider.get(),
            managerProvider.get(),
            accountIdProvider.get(),
            configProvider.get());
  }
}
