/*
 * Dagger factory that builds a new LoanOffersRepositoryImpl on every get call. It combines a
 * ResultMapper from product types to URL-component Singles with a LoanOffersApi, resolving each
 * from its provider at that moment.
 */
package app.loan;

import io.reactivex.Single;

import app.domain.UrlComponents;
import app.router.ResultMapper;

import ibank.IbankProductType;

import javax.inject.Provider;

public final class LoanOfferRepositoryFactory implements dagger.internal.Factory<LoanOffersRepositoryImpl> {
  public final Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> dataSourceProvider;

  /**
   * This provider supplies the LoanOffersApi, while dataSourceProvider supplies the ResultMapper.
   */
  public final Provider<LoanOffersApi> mapperProvider;

  public LoanOfferRepositoryFactory(Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> dataSourceProvider, Provider<LoanOffersApi> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static LoanOfferRepositoryFactory create(Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> dataSourceProvider, Provider<LoanOffersApi> mapperProvider) {
    return new LoanOfferRepositoryFactory(dataSourceProvider, mapperProvider);
  }

  public static LoanOffersRepositoryImpl newInstance(ResultMapper<IbankProductType, Single<UrlComponents>> dataSourceProvider, LoanOffersApi mapperProvider) {
    // This calls the constructor directly instead of a module method, so no null check applies.
    // The ResultMapper goes first, matching the constructor's order.
    return new LoanOffersRepositoryImpl(dataSourceProvider, mapperProvider);
  }

  @Override
  public LoanOffersRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }
}
