package app.bradazo;

import dagger.internal.Factory;
import app.crypto.CryptoService;
import app.meldavik.BradaZoRepository;
import javax.inject.Provider;

/**
 * Each get() pulls a SuggestedPaymentsApi and a CryptoService from their providers and builds a
 * new repository. Whether those dependencies are shared between repositories is up to the
 * providers.
 */
public final class BradaZoFactory implements Factory<BradaZoRepository> {
  public final Provider<SuggestedPaymentsApi> sourceProvider;

  public final Provider<CryptoService> serviceProvider;

  public BradaZoFactory(Provider<SuggestedPaymentsApi> sourceProvider,
      Provider<CryptoService> serviceProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BradaZoRepository get() {
    return newInstance(sourceProvider.get(), serviceProvider.get());
  }

  public static BradaZoFactory create(Provider<SuggestedPaymentsApi> sourceProvider,
      Provider<CryptoService> serviceProvider) {
    return new BradaZoFactory(sourceProvider, serviceProvider);
  }

  public static BradaZoRepository newInstance(SuggestedPaymentsApi source,
      CryptoService service) {
    return new BradaZoRepositoryImpl(source, service);
  }
}
