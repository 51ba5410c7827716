package app.factories.core4;

import dagger.internal.Factory;
import javax.inject.Provider;
import loanoffer.LoanOfferFeature;

/**
 * Builds a ChangeEvent from one LoanOfferFeature.Builder. Nothing is cached, so each get() returns
 * a new ChangeEvent.
 */
public final class AdapterFactory implements Factory<ChangeEvent> {
  public final Provider<LoanOfferFeature.Builder> builderProvider;

  public AdapterFactory(Provider<LoanOfferFeature.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ChangeEvent get() {
    return newInstance(builderProvider.get());
  }

  public static AdapterFactory create(Provider<LoanOfferFeature.Builder> builderProvider) {
    return new AdapterFactory(builderProvider);
  }

  public static ChangeEvent newInstance(LoanOfferFeature.Builder builder) {
    return new ChangeEvent(builder);
  }
}
