/*
 * Dagger factory for BiometricAuthenticationPromptInteractorImpl. Six providers supply a
 * CryptoService, a BiometricRepository, a LifecycleSource, two StreamProvider instances (one over
 * w_2 of an Optional of RootDetection, one over b_2) and a BiometricLoginPresenter. The
 * constructor stores them; each get reads all six in declared order and passes them positionally
 * to the implementation's constructor through newInstance. Types, not field names, tell what each
 * provider supplies.
 */
package biometric.authentication;

import app.biometric4.BiometricRepository;
import app.crypto.CryptoService;
import app.device3.LifecycleSource;
import app.device3.RootDetection;
import app.router.StreamProvider;
import dagger.internal.Factory;
import com.belleto.mobile.business.biometric.authentication.BiometricAuthenticationPromptInteractorImpl;
import functional.util.Optional;
import javax.inject.Provider;
import b40.b_2;
import b40.w_2;

public final class BiometricAuthenticationPromptInteractorFactory implements Factory<BiometricAuthenticationPromptInteractorImpl> {
  public final Provider<CryptoService> viewProvider;

  public final Provider<BiometricRepository> dataProvider;

  public final Provider<LifecycleSource> mapperProvider;

  /**
   * The generic type nests StreamProvider, w_2 and functional.util.Optional, not
   * java.util.Optional; the binding must match this full type.
   */
  public final Provider<StreamProvider<w_2<Optional<RootDetection>>>> statePublisherProvider;

  public final Provider<StreamProvider<b_2>> eventPublisherProvider;

  public final Provider<BiometricLoginPresenter> policyProvider;

  public BiometricAuthenticationPromptInteractorFactory(Provider<CryptoService> viewProvider,
      Provider<BiometricRepository> dataProvider, Provider<LifecycleSource> mapperProvider,
      Provider<StreamProvider<w_2<Optional<RootDetection>>>> statePublisherProvider,
      Provider<StreamProvider<b_2>> eventPublisherProvider,
      Provider<BiometricLoginPresenter> policyProvider) {
    // Only stores the providers; values are fetched later, on each get.
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
    this.statePublisherProvider = statePublisherProvider;
    this.eventPublisherProvider = eventPublisherProvider;
    this.policyProvider = policyProvider;
  }

  public static BiometricAuthenticationPromptInteractorFactory create(
      Provider<CryptoService> viewProvider, Provider<BiometricRepository> dataProvider,
      Provider<LifecycleSource> mapperProvider,
      Provider<StreamProvider<w_2<Optional<RootDetection>>>> statePublisherProvider,
      Provider<StreamProvider<b_2>> eventPublisherProvider,
      Provider<BiometricLoginPresenter> policyProvider) {
    return new BiometricAuthenticationPromptInteractorFactory(viewProvider, dataProvider, mapperProvider, statePublisherProvider, eventPublisherProvider, policyProvider);
  }

  /**
   * Builds the interactor from ready objects; the parameter order matches the implementation's
   * constructor and nothing is checked on the way.
   */
  public static BiometricAuthenticationPromptInteractorImpl newInstance(CryptoService listener,
      BiometricRepository config, LifecycleSource store,
      StreamProvider<w_2<Optional<RootDetection>>> statePublisher,
      StreamProvider<b_2> eventPublisher, BiometricLoginPresenter policy) {
    return new BiometricAuthenticationPromptInteractorImpl(listener, config, store, statePublisher, eventPublisher, policy);
  }

  @Override
  public BiometricAuthenticationPromptInteractorImpl get() {
    // Arguments are evaluated left to right, so the crypto service is fetched first and the
    // presenter last; a new interactor comes back each time.
    return newInstance(viewProvider.get(), dataProvider.get(), mapperProvider.get(), statePublisherProvider.get(), eventPublisherProvider.get(), policyProvider.get());
  }
}
