package app.cydetix;

import a40.d_2;

import com.belleto.mobile.business.transfer.alias.invitation.ObneVikInteractorImpl;

import alias3.AliasResolvingInteractor;

import app.factories.core3.SelectedCustomer;

import f50.a_2;

import functional.util.Optional;

/**
 * Each get() reads all five providers and builds a new interactor; none of the values is kept
 * between calls.
 */
public final class ObneVikInteractorFactory implements d_2<ObneVikInteractorImpl> {
  public final a_2<AliasResolvingInteractor> aliasResolvingInteractorProvider;

  public final a_2<Optional<String>> callbackProvider;

  public final a_2<String> dialogProvider;

  public final a_2<SelectedCustomer> selectedCustomerProvider;

  public final a_2<ConfirmationListener> propertiesProvider;

  public ObneVikInteractorFactory(
      a_2<AliasResolvingInteractor> aliasResolvingInteractorProvider,
      a_2<Optional<String>> callbackProvider, a_2<String> dialogProvider,
      a_2<SelectedCustomer> selectedCustomerProvider,
      a_2<ConfirmationListener> propertiesProvider) {
    this.aliasResolvingInteractorProvider = aliasResolvingInteractorProvider;
    this.callbackProvider = callbackProvider;
    this.dialogProvider = dialogProvider;
    this.selectedCustomerProvider = selectedCustomerProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ObneVikInteractorImpl get() {
    return newInstance(aliasResolvingInteractorProvider.get(), callbackProvider.get(), dialogProvider.get(), selectedCustomerProvider.get(), propertiesProvider.get());
  }

  public static ObneVikInteractorFactory create(
      a_2<AliasResolvingInteractor> aliasResolvingInteractorProvider,
      a_2<Optional<String>> callbackProvider, a_2<String> dialogProvider,
      a_2<SelectedCustomer> selectedCustomerProvider,
      a_2<ConfirmationListener> propertiesProvider) {
    return new ObneVikInteractorFactory(aliasResolvingInteractorProvider, callbackProvider, dialogProvider, selectedCustomerProvider, propertiesProvider);
  }

  /**
   * callback is an Optional of String, while dialog is a bare String. Because the types differ,
   * the compiler rejects passing one in the other's place.
   */
  public static ObneVikInteractorImpl newInstance(
      AliasResolvingInteractor aliasResolvingInteractor, Optional<String> callback, String dialog,
      SelectedCustomer selectedCustomer, ConfirmationListener properties) {
    return new ObneVikInteractorImpl(aliasResolvingInteractor, callback, dialog, selectedCustomer, properties);
  }
}
