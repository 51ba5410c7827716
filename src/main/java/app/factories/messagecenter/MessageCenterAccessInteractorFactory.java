/*
 * Supplies MessageCenterAccessInteractorImpl instances from a SelectedCustomer and a
 * CustomerSource: get resolves both providers, selected customer first, and newInstance passes
 * them to the interactor constructor.
 */
package app.factories.messagecenter;

import app.customer.lookup.CustomerSource;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.messagecenter.access.MessageCenterAccessInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterAccessInteractorFactory implements Factory<MessageCenterAccessInteractorImpl> {
  /**
   * Despite its name, this provider yields a SelectedCustomer, not an interactor; accessProvider
   * yields the CustomerSource.
   */
  public final Provider<SelectedCustomer> interactorProvider;

  public final Provider<CustomerSource> accessProvider;

  public MessageCenterAccessInteractorFactory(Provider<SelectedCustomer> interactorProvider,
      Provider<CustomerSource> accessProvider) {
    this.interactorProvider = interactorProvider;
    this.accessProvider = accessProvider;
  }

  public static MessageCenterAccessInteractorFactory create(
      Provider<SelectedCustomer> interactorProvider, Provider<CustomerSource> accessProvider) {
    return new MessageCenterAccessInteractorFactory(interactorProvider, accessProvider);
  }

  /**
   * Builds the interactor directly from instances already in hand, with no provider involved.
   */
  public static MessageCenterAccessInteractorImpl newInstance(SelectedCustomer interactorProvider,
      CustomerSource accessProvider) {
    return new MessageCenterAccessInteractorImpl(interactorProvider, accessProvider);
  }

  @Override
  public MessageCenterAccessInteractorImpl get() {
    // Each call resolves both providers again and returns a new interactor.
    return newInstance(interactorProvider.get(), accessProvider.get());
  }
}
