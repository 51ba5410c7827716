/*
 * Wires a PfmZenriViaInteractorImpl from a SplitCategoriesSource, a String, a ResultMapper and a
 * Dismissible. The providers are kept at construction and read only in get(), in declaration
 * order. Their values pass through newInstance to the interactor constructor in those same
 * positions.
 */
package app.factory.pfm;

import b40.o_2;

import com.belleto.mobile.business.overview.pfm.split.PfmZenriViaInteractorImpl;

import dagger.internal.Factory;

import app.overview4.EnrichedTransaction;

import app.router.ResultMapper;

import app.zenrivia.SplitCategoriesSource;

import javax.inject.Provider;

import functional.util.Optional;

/**
 * Dagger factory for PfmZenriViaInteractorImpl. Every get() resolves all four providers and
 * builds a new interactor.
 */
public final class PfmZenriViaInteractorFactory implements
    Factory<PfmZenriViaInteractorImpl> {
  public final Provider<SplitCategoriesSource> pfmProvider;

  /**
   * Supplies the String passed as the interactor's second constructor argument. Since its type is
   * plain String, the compiler cannot tell it apart from any other String value.
   */
  public final Provider<String> categoryIdProvider;

  /**
   * splitProvider supplies a mapper from String to o_2 wrapping an Optional of
   * EnrichedTransaction; categoryProvider below supplies the Dismissible.
   */
  public final Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> splitProvider;

  public final Provider<Dismissible> categoryProvider;

  public PfmZenriViaInteractorFactory(Provider<SplitCategoriesSource> pfmProvider,
      Provider<String> categoryIdProvider,
      Provider<ResultMapper<String,
          o_2<Optional<EnrichedTransaction>>>> splitProvider,
      Provider<Dismissible> categoryProvider) {
    this.pfmProvider = pfmProvider;
    this.categoryIdProvider = categoryIdProvider;
    this.splitProvider = splitProvider;
    this.categoryProvider = categoryProvider;
  }

  public static PfmZenriViaInteractorFactory create(
      Provider<SplitCategoriesSource> pfmProvider,
      Provider<String> categoryIdProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>>
          splitProvider, Provider<Dismissible> categoryProvider) {
    return new PfmZenriViaInteractorFactory(pfmProvider, categoryIdProvider, splitProvider,
        categoryProvider);
  }

  /**
   * Builds the interactor from values that are already resolved, so no providers are needed. get()
   * relies on this parameter order matching the constructor.
   */
  public static PfmZenriViaInteractorImpl newInstance(SplitCategoriesSource pfmSource,
      String string,
      ResultMapper<String, o_2<Optional<EnrichedTransaction>>> routerMapper,
      Dismissible someDismissible) {
    return new PfmZenriViaInteractorImpl(pfmSource, string, routerMapper, someDismissible);
  }

  @Override
  public PfmZenriViaInteractorImpl get() {
    return newInstance(pfmProvider.get(), categoryIdProvider.get(),
        splitProvider.get(), categoryProvider.get());
  }
}
