/*
 * Builds ServicesIbankInteractorImpl for Dagger from a ServicesRepository, a SelectedCustomer and
 * a ResultMapper from IbankProductType to a w_2 of UrlComponents. get resolves all three providers
 * each time it runs and passes them to newInstance, which returns a new interactor, so nothing is
 * cached here.
 */
package payments;

import app.domain.UrlComponents;

import app.factories.core3.SelectedCustomer;

import app.factory.services.ServicesRepository;

import app.router.ResultMapper;

import b40.w_2;

import com.belleto.mobile.business.services.plugins.ibank.ServicesIbankInteractorImpl;

import ibank.IbankProductType;

public final class ServicesIbankInteractorFactory implements dagger.internal.Factory<ServicesIbankInteractorImpl> {
  public final javax.inject.Provider<ServicesRepository> ibankRepository;

  /**
   * The field named accountsRepository holds the SelectedCustomer provider, and eventSubject holds
   * the ResultMapper provider. The order ibankRepository, accountsRepository, eventSubject must
   * match the interactor's constructor.
   */
  public final javax.inject.Provider<SelectedCustomer> accountsRepository;

  public final javax.inject.Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> eventSubject;

  public ServicesIbankInteractorFactory(javax.inject.Provider<ServicesRepository> ibankRepository,
      javax.inject.Provider<SelectedCustomer> accountsRepository,
      javax.inject.Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> eventSubject) {
    this.ibankRepository = ibankRepository;
    this.accountsRepository = accountsRepository;
    this.eventSubject = eventSubject;
  }

  public static ServicesIbankInteractorFactory create(
      javax.inject.Provider<ServicesRepository> ibankRepository,
      javax.inject.Provider<SelectedCustomer> accountsRepository,
      javax.inject.Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> eventSubject) {
    return new ServicesIbankInteractorFactory(ibankRepository, accountsRepository, eventSubject);
  }

  public static ServicesIbankInteractorImpl newInstance(ServicesRepository ibankRepository,
      SelectedCustomer accountsRepository,
      ResultMapper<IbankProductType, w_2<UrlComponents>> eventSubject) {
    return new ServicesIbankInteractorImpl(ibankRepository, accountsRepository, eventSubject);
  }

  @Override
  public ServicesIbankInteractorImpl get() {
    return newInstance(ibankRepository.get(), accountsRepository.get(), eventSubject.get());
  }
}
