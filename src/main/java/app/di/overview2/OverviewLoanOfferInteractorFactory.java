/*
 * Assembles an OverviewLoanOfferInteractorImpl from a SelectedCustomer and three ResultMapper
 * functions. The factory holds one provider per dependency, and get() resolves all four and passes
 * them to newInstance, which calls the constructor in the same order. The three mappers go from
 * String to w_2<QueryResult>, from String to o_2<Optional<LoanOffer>>, and from LoanOffer to
 * w_2<UrlComponents>, so only their generic type arguments tell them apart.
 */
package app.di.overview2;

import b40.o_2;
import b40.w_2;

import com.belleto.mobile.business.overview.plugins.loan.OverviewLoanOfferInteractorImpl;

import functional.util.Optional;
import functional.util.QueryResult;

import app.router.ResultMapper;

import app.di.cards2.LoanOffer;

import app.domain.UrlComponents;

import app.factories.core3.SelectedCustomer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewLoanOfferInteractorFactory implements Factory<OverviewLoanOfferInteractorImpl> {
  public final Provider<SelectedCustomer> repositoryProvider;

  public final Provider<ResultMapper<String, w_2<QueryResult>>> offersByIdProvider;

  public final Provider<ResultMapper<String, o_2<Optional<LoanOffer>>>> offerGroupsProvider;

  public final Provider<ResultMapper<LoanOffer, w_2<UrlComponents>>> offerMapProvider;

  public OverviewLoanOfferInteractorFactory(Provider<SelectedCustomer> repositoryProvider,
      Provider<ResultMapper<String, w_2<QueryResult>>> offersByIdProvider,
      Provider<ResultMapper<String, o_2<Optional<LoanOffer>>>> offerGroupsProvider,
      Provider<ResultMapper<LoanOffer, w_2<UrlComponents>>> offerMapProvider) {
    this.repositoryProvider = repositoryProvider;
    this.offersByIdProvider = offersByIdProvider;
    this.offerGroupsProvider = offerGroupsProvider;
    this.offerMapProvider = offerMapProvider;
  }

  @Override
  public OverviewLoanOfferInteractorImpl get() {
    // offersByIdProvider and offerGroupsProvider both carry a ResultMapper with a String input, so
    // only the second type argument stops them being swapped; keep this argument order in step
    // with newInstance and the constructor.
    return newInstance(repositoryProvider.get(), offersByIdProvider.get(), offerGroupsProvider.get(), offerMapProvider.get());
  }

  public static OverviewLoanOfferInteractorFactory create(
      Provider<SelectedCustomer> repositoryProvider,
      Provider<ResultMapper<String, w_2<QueryResult>>> offersByIdProvider,
      Provider<ResultMapper<String, o_2<Optional<LoanOffer>>>> offerGroupsProvider,
      Provider<ResultMapper<LoanOffer, w_2<UrlComponents>>> offerMapProvider) {
    return new OverviewLoanOfferInteractorFactory(repositoryProvider, offersByIdProvider, offerGroupsProvider, offerMapProvider);
  }

  /**
   * Every call returns a new interactor, and the four dependencies are passed on exactly as
   * received, with no wrapping or checks.
   */
  public static OverviewLoanOfferInteractorImpl newInstance(SelectedCustomer repository,
      ResultMapper<String, w_2<QueryResult>> offersById,
      ResultMapper<String, o_2<Optional<LoanOffer>>> offerGroups,
      ResultMapper<LoanOffer, w_2<UrlComponents>> offerMap) {
    return new OverviewLoanOfferInteractorImpl(repository, offersById, offerGroups, offerMap);
  }
}
