/*
 * Supplies ObneVikInteractorImpl objects through dagger's Factory interface. Five final fields
 * hold providers for an alias-resolving interactor, an optional callback string, a dialog string,
 * the selected customer and a ConfirmationListener. get() pulls one value from each provider and
 * hands them to newInstance in constructor order. The public constructor and create build the same
 * factory.
 */
package app.cydetix;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.alias.invitation.ObneVikInteractorImpl;

import alias3.AliasResolvingInteractor;

import app.factories.core3.SelectedCustomer;

import javax.inject.Provider;

import functional.util.Optional;

public final class ObneVikInteractorFactory implements Factory<ObneVikInteractorImpl> {
  public final Provider<AliasResolvingInteractor> aliasResolvingInteractorProvider;

  public final Provider<Optional<String>> callbackProvider;

  public final Provider<String> dialogProvider;

  public final Provider<SelectedCustomer> selectedCustomerProvider;

  public final Provider<ConfirmationListener> propertiesProvider;

  public ObneVikInteractorFactory(
      Provider<AliasResolvingInteractor> aliasResolvingInteractorProvider,
      Provider<Optional<String>> callbackProvider, Provider<String> dialogProvider,
      Provider<SelectedCustomer> selectedCustomerProvider,
      Provider<ConfirmationListener> propertiesProvider) {
    this.aliasResolvingInteractorProvider = aliasResolvingInteractorProvider;
    this.callbackProvider = callbackProvider;
    this.dialogProvider = dialogProvider;
    this.selectedCustomerProvider = selectedCustomerProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ObneVikInteractorImpl get() {
    // Arguments must stay in newInstance's order: alias interactor, callback, dialog, selected
    // customer, properties. Go by the Provider type rather than the field name: propertiesProvider
    // is the one that supplies the ConfirmationListener.
    return newInstance(aliasResolvingInteractorProvider.get(), callbackProvider.get(), dialogProvider.get(), selectedCustomerProvider.get(), propertiesProvider.get());
  }

  public static ObneVikInteractorFactory create(
      Provider<AliasResolvingInteractor> aliasResolvingInteractorProvider,
      Provider<Optional<String>> callbackProvider, Provider<String> dialogProvider,
      Provider<SelectedCustomer> selectedCustomerProvider,
      Provider<ConfirmationListener> propertiesProvider) {
    return new ObneVikInteractorFactory(aliasResolvingInteractorProvider, callbackProvider, dialogProvider, selectedCustomerProvider, propertiesProvider);
  }

  /**
   * Builds the interactor straight from ready values, with no providers involved, when all five
   * are already at hand.
   */
  public static ObneVikInteractorImpl newInstance(
      AliasResolvingInteractor aliasResolvingInteractor, Optional<String> callback, String dialog,
      SelectedCustomer selectedCustomer, ConfirmationListener properties) {
    return new ObneVikInteractorImpl(aliasResolvingInteractor, callback, dialog, selectedCustomer, properties);
  }
}
