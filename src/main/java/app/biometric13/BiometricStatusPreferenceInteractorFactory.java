/*
 * Creates BiometricStatusPreferenceInteractorImpl instances for Dagger from five providers: a
 * BiometricRepository, two Completable stream providers, a stream provider of Single<LoginMethod>,
 * and a NodeView. get() resolves each provider once per call and forwards the results through
 * newInstance to the constructor, so every call builds a separate interactor. The factory holds
 * only the providers and keeps no other state.
 */
package app.biometric13;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;

import app.router.StreamProvider;

import io.reactivex.Completable;

import io.reactivex.Single;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import com.belleto.mobile.business.biometric.preferences.status.BiometricStatusPreferenceInteractorImpl;

import javax.inject.Provider;

import app.overview.nodes.NodeView;

public final class BiometricStatusPreferenceInteractorFactory implements Factory<BiometricStatusPreferenceInteractorImpl> {
  public final Provider<BiometricRepository> preferences;

  public final Provider<StreamProvider<Completable>> statusHolder;

  public final Provider<StreamProvider<Single<LoginMethod>>> loginStatus;

  /**
   * statusHolder and statusSubscriber have the same type, so the compiler cannot catch them being
   * swapped. Only their position in the constructor, create and newInstance argument lists keeps
   * them apart, and all three lists must change together.
   */
  public final Provider<StreamProvider<Completable>> statusSubscriber;

  public final Provider<NodeView> biometricSettings;

  public BiometricStatusPreferenceInteractorFactory(Provider<BiometricRepository> preferences,
      Provider<StreamProvider<Completable>> statusHolder,
      Provider<StreamProvider<Single<LoginMethod>>> loginStatus,
      Provider<StreamProvider<Completable>> statusSubscriber,
      Provider<NodeView> biometricSettings) {
    this.preferences = preferences;
    this.statusHolder = statusHolder;
    this.loginStatus = loginStatus;
    this.statusSubscriber = statusSubscriber;
    this.biometricSettings = biometricSettings;
  }

  public static BiometricStatusPreferenceInteractorFactory create(
      Provider<BiometricRepository> preferences,
      Provider<StreamProvider<Completable>> statusHolder,
      Provider<StreamProvider<Single<LoginMethod>>> loginStatus,
      Provider<StreamProvider<Completable>> statusSubscriber,
      Provider<NodeView> biometricSettings) {
    return new BiometricStatusPreferenceInteractorFactory(preferences, statusHolder, loginStatus, statusSubscriber, biometricSettings);
  }

   public static BiometricStatusPreferenceInteractorImpl newInstance(
      BiometricRepository preferences, StreamProvider<Completable> statusHolder,
      StreamProvider<Single<LoginMethod>> loginStatus,
      StreamProvider<Completable> statusSubscriber, NodeView biometricSettings) {
    return new BiometricStatusPreferenceInteractorImpl(preferences, statusHolder, loginStatus, statusSubscriber, biometricSettings);
  }

  @Override
  public BiometricStatusPreferenceInteractorImpl get() {
    // Arguments are read left to right in declaration order, matching newInstance's parameter list
    // one for one.
    return newInstance(preferences.get(), statusHolder.get(), loginStatus.get(), statusSubscriber.get(), biometricSettings.get());
  }
}
