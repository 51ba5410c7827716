/*
 * Builds a PreferencesInteractorImpl for Dagger from a FeatureToggleSource, a ReloadableView and a
 * StreamProvider of Observable<Boolean>. get() reads the three providers in that order and hands
 * the values through newInstance to the constructor. The factory keeps only the providers, so each
 * call yields a new interactor.
 */
package app.overview.nodes;

import dagger.internal.Factory;

import app.di.firebase.FeatureToggleSource;

import app.router.StreamProvider;

import io.reactivex.Observable;

import com.belleto.mobile.business.preferences.PreferencesInteractorImpl;

import javax.inject.Provider;

public final class PreferencesInteractorFactory implements Factory<PreferencesInteractorImpl> {
  public final Provider<FeatureToggleSource> preferencesStorage;

  public final Provider<ReloadableView> preferenceKeys;

  /**
   * Unlike the other two, this dependency supplies an Observable<Boolean> stream source rather
   * than a plain value. The factory passes it through without subscribing.
   */
  public final Provider<StreamProvider<Observable<Boolean>>> preferenceChanges;

  public PreferencesInteractorFactory(Provider<FeatureToggleSource> preferencesStorage,
      Provider<ReloadableView> preferenceKeys,
      Provider<StreamProvider<Observable<Boolean>>> preferenceChanges) {
    this.preferencesStorage = preferencesStorage;
    this.preferenceKeys = preferenceKeys;
    this.preferenceChanges = preferenceChanges;
  }

  public static PreferencesInteractorFactory create(
      Provider<FeatureToggleSource> preferencesStorage, Provider<ReloadableView> preferenceKeys,
      Provider<StreamProvider<Observable<Boolean>>> preferenceChanges) {
    return new PreferencesInteractorFactory(preferencesStorage, preferenceKeys, preferenceChanges);
  }

   public static PreferencesInteractorImpl newInstance(
      FeatureToggleSource preferencesStorage, ReloadableView preferenceKeys,
      StreamProvider<Observable<Boolean>> preferenceChanges) {
    return new PreferencesInteractorImpl(preferencesStorage, preferenceKeys, preferenceChanges);
  }

  @Override
  public PreferencesInteractorImpl get() {
    return newInstance(preferencesStorage.get(), preferenceKeys.get(), preferenceChanges.get());
  }
}
