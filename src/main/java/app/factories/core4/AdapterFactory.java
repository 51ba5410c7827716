/*
 * Supplies OverviewLoanOfferBuilder instances to the dependency graph: get() pulls a
 * LoanOfferFeature.Builder from the stored provider and hands it to newInstance, which passes it
 * to the constructor.
 */
package app.factories.core4;

import dagger.internal.Factory;
import javax.inject.Provider;
import loanoffer.LoanOfferFeature;

/**
 * Builds an OverviewLoanOfferBuilder from one LoanOfferFeature.Builder. Nothing is cached, so each get() returns
 * a new OverviewLoanOfferBuilder.
 */
public final class AdapterFactory implements Factory<OverviewLoanOfferBuilder> {
  /**
   * Queried once per get(); whether successive calls see the same builder object depends on how
   * this provider is scoped.
   */
  public final Provider<LoanOfferFeature.Builder> builderProvider;

  public AdapterFactory(Provider<LoanOfferFeature.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OverviewLoanOfferBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static AdapterFactory create(Provider<LoanOfferFeature.Builder> builderProvider) {
    return new AdapterFactory(builderProvider);
  }

  public static OverviewLoanOfferBuilder newInstance(LoanOfferFeature.Builder builder) {
    return new OverviewLoanOfferBuilder(builder);
  }
}
