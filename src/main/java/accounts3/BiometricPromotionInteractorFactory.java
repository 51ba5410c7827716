/*
 * Builds BiometricPromotionInteractorImpl for Dagger from four providers: a
 * FeaturePromotionStream, two StreamProvider<Observable<Boolean>> and one
 * StreamProvider<Single<Boolean>>. create only stores the providers. get resolves each provider
 * when it runs and hands the results to newInstance, which calls the constructor, so every get
 * returns a new interactor. newInstance can also be called directly with already resolved
 * dependencies.
 */
package accounts3;

import app.router.StreamProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.belleto.mobile.business.biometric.promotion.BiometricPromotionInteractorImpl;

import zendano.FeaturePromotionStream;

public final class BiometricPromotionInteractorFactory implements dagger.internal.Factory<BiometricPromotionInteractorImpl> {
  public final javax.inject.Provider<FeaturePromotionStream> settings;

  /**
   * biometricAvailable and promotionShown have the same type, so swapping them in the constructor,
   * in create or in get would still compile; their order must match the interactor's constructor
   * parameters.
   */
  public final javax.inject.Provider<StreamProvider<Observable<Boolean>>> biometricAvailable;

  public final javax.inject.Provider<StreamProvider<Single<Boolean>>> biometricEnabled;

  public final javax.inject.Provider<StreamProvider<Observable<Boolean>>> promotionShown;

  public BiometricPromotionInteractorFactory(javax.inject.Provider<FeaturePromotionStream> settings,
      javax.inject.Provider<StreamProvider<Observable<Boolean>>> biometricAvailable,
      javax.inject.Provider<StreamProvider<Single<Boolean>>> biometricEnabled,
      javax.inject.Provider<StreamProvider<Observable<Boolean>>> promotionShown) {
    this.settings = settings;
    this.biometricAvailable = biometricAvailable;
    this.biometricEnabled = biometricEnabled;
    this.promotionShown = promotionShown;
  }

  public static BiometricPromotionInteractorFactory create(
      javax.inject.Provider<FeaturePromotionStream> settings,
      javax.inject.Provider<StreamProvider<Observable<Boolean>>> biometricAvailable,
      javax.inject.Provider<StreamProvider<Single<Boolean>>> biometricEnabled,
      javax.inject.Provider<StreamProvider<Observable<Boolean>>> promotionShown) {
    return new BiometricPromotionInteractorFactory(settings, biometricAvailable, biometricEnabled, promotionShown);
  }

  public static BiometricPromotionInteractorImpl newInstance(FeaturePromotionStream settings,
      StreamProvider<Observable<Boolean>> biometricAvailable,
      StreamProvider<Single<Boolean>> biometricEnabled,
      StreamProvider<Observable<Boolean>> promotionShown) {
    return new BiometricPromotionInteractorImpl(settings, biometricAvailable, biometricEnabled, promotionShown);
  }

  @Override
  public BiometricPromotionInteractorImpl get() {
    // Arguments go in constructor order: settings, biometricAvailable, biometricEnabled,
    // promotionShown, and Java resolves them left to right.
    return newInstance(settings.get(), biometricAvailable.get(), biometricEnabled.get(), promotionShown.get());
  }
}
