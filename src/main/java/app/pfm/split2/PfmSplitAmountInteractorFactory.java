/*
 * Builds a PfmSplitAmountInteractorImpl from a long amount, a BigDecimal rate and a
 * CategoryActionView. get() resolves each one from its own provider in that order. The amount is
 * unboxed from Long to long on the way into newInstance, while the rate stays an object reference.
 */
package app.pfm.split2;

import dagger.internal.Factory;

import app.category.CategoryActionView;

import com.belleto.mobile.business.overview.pfm.split.amount.PfmSplitAmountInteractorImpl;

import javax.inject.Provider;

import java.math.BigDecimal;

public final class PfmSplitAmountInteractorFactory implements Factory<PfmSplitAmountInteractorImpl> {
  public final Provider<Long> amountProvider;

  public final Provider<BigDecimal> rateProvider;

  public final Provider<CategoryActionView> tourProvider;

  public PfmSplitAmountInteractorFactory(Provider<Long> amountProvider,
      Provider<BigDecimal> rateProvider, Provider<CategoryActionView> tourProvider) {
    this.amountProvider = amountProvider;
    this.rateProvider = rateProvider;
    this.tourProvider = tourProvider;
  }

  @Override
  public PfmSplitAmountInteractorImpl get() {
    // A null Long from amountProvider throws a NullPointerException during unboxing. A null
    // BigDecimal or CategoryActionView is not checked here and is passed on to the constructor.
    return newInstance(amountProvider.get(), rateProvider.get(), tourProvider.get());
  }

  public static PfmSplitAmountInteractorFactory create(Provider<Long> amountProvider,
      Provider<BigDecimal> rateProvider, Provider<CategoryActionView> tourProvider) {
    return new PfmSplitAmountInteractorFactory(amountProvider, rateProvider, tourProvider);
  }

  public static PfmSplitAmountInteractorImpl newInstance(long amount, BigDecimal rate,
      CategoryActionView tour) {
    // For example, a Long of 1500 reaches the constructor as the primitive 1500, alongside the
    // unchanged BigDecimal rate.
    return new PfmSplitAmountInteractorImpl(amount, rate, tour);
  }
}
