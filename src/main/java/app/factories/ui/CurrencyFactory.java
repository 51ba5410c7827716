/*
 * Builds PaymentRequestScreen objects from a feature repository, an optional prefilled amount and
 * a stream of back clicks. get() resolves the three providers in that order, and newInstance hands
 * the values to the screen constructor unchanged.
 */
package app.factories.ui;

import kotlin.Unit;
import dagger.internal.Factory;
import app.feature3.FeatureRepository;
import javax.inject.Provider;
import java.math.BigDecimal;
import functional.util.Optional;
import io.reactivex.Observable;

public final class CurrencyFactory implements Factory<PaymentRequestScreen> {
  public final Provider<FeatureRepository> featureRepositoryProvider;

  /**
   * The amount arrives wrapped in the library's Optional and is forwarded as is; this factory
   * neither unwraps nor checks it.
   */
  public final Provider<Optional<BigDecimal>> prefilledAmountProvider;

  /**
   * Back-click events carry kotlin.Unit, so the Observable signals only that a click happened,
   * with no payload.
   */
  public final Provider<Observable<Unit>> backClicksProvider;

  public CurrencyFactory(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<Optional<BigDecimal>> prefilledAmountProvider,
      Provider<Observable<Unit>> backClicksProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.prefilledAmountProvider = prefilledAmountProvider;
    this.backClicksProvider = backClicksProvider;
  }

  @Override
  public PaymentRequestScreen get() {
    return newInstance(
        featureRepositoryProvider.get(), prefilledAmountProvider.get(), backClicksProvider.get());
  }

  public static CurrencyFactory create(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<Optional<BigDecimal>> prefilledAmountProvider,
      Provider<Observable<Unit>> backClicksProvider) {
    return new CurrencyFactory(featureRepositoryProvider, prefilledAmountProvider, backClicksProvider);
  }

  public static PaymentRequestScreen newInstance(
      FeatureRepository featureRepository,
      Optional<BigDecimal> prefilledAmount,
      Observable<Unit> backClicks) {
    return new PaymentRequestScreen(featureRepository, prefilledAmount, backClicks);
  }
}
