/*
 * Builds SuggestedPaymentRepository instances for Dagger. get() resolves one SuggestedPaymentsApi
 * and one CryptoService from the stored providers on every call and hands them to newInstance,
 * which constructs a new SuggestedPaymentRepositoryImpl. create only wraps the two providers and
 * resolves neither of them.
 */
package app.bradazo;

import dagger.internal.Factory;
import app.crypto.CryptoService;
import app.meldavik.SuggestedPaymentRepository;
import javax.inject.Provider;

public final class SuggestedPaymentFactory implements Factory<SuggestedPaymentRepository> {
  public final Provider<SuggestedPaymentsApi> sourceProvider;

  public final Provider<CryptoService> serviceProvider;

  public SuggestedPaymentFactory(Provider<SuggestedPaymentsApi> sourceProvider,
      Provider<CryptoService> serviceProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuggestedPaymentRepository get() {
    // Both providers are resolved on every call, so whether the repository gets shared
    // collaborators depends on what those providers return.
    return newInstance(sourceProvider.get(), serviceProvider.get());
  }

  public static SuggestedPaymentFactory create(Provider<SuggestedPaymentsApi> sourceProvider,
      Provider<CryptoService> serviceProvider) {
    return new SuggestedPaymentFactory(sourceProvider, serviceProvider);
  }

  public static SuggestedPaymentRepository newInstance(SuggestedPaymentsApi source,
      CryptoService service) {
    return new SuggestedPaymentRepositoryImpl(source, service);
  }
}
