/*
 * Builds the onboarding watcher interactor for injection from a PluginHost and a map of keyed
 * Boolean streams. The graph holds one factory made through create, and each get call reads both
 * providers and passes their values to newInstance, which calls the constructor. Nothing is
 * cached, so every get call yields a new interactor.
 */
package app.accounts;

import dagger.internal.Factory;

import app.router.StreamProvider;

import io.reactivex.Single;

import com.belleto.mobile.business.onboarding.watcher.OnboardingWatcherInteractorImpl;

import javax.inject.Provider;

import java.util.Map;

import prilaren.PluginHost;

public final class OnboardingWatcherInteractorFactory implements Factory<OnboardingWatcherInteractorImpl> {
  public final Provider<PluginHost> firstProvider;

  /**
   * Map keys are Strings and each value is a StreamProvider of Single<Boolean>; newInstance passes
   * the map on unchanged as its isOnboardingNeededUseCases argument.
   */
  public final Provider<Map<String, StreamProvider<Single<Boolean>>>> mapProvider;

  public OnboardingWatcherInteractorFactory(Provider<PluginHost> firstProvider,
      Provider<Map<String, StreamProvider<Single<Boolean>>>> mapProvider) {
    this.firstProvider = firstProvider;
    this.mapProvider = mapProvider;
  }

  public static OnboardingWatcherInteractorFactory create(Provider<PluginHost> firstProvider,
      Provider<Map<String, StreamProvider<Single<Boolean>>>> mapProvider) {
    return new OnboardingWatcherInteractorFactory(firstProvider, mapProvider);
  }

  public static OnboardingWatcherInteractorImpl newInstance(PluginHost pluginHost,
      Map<String, StreamProvider<Single<Boolean>>> isOnboardingNeededUseCases) {
    return new OnboardingWatcherInteractorImpl(pluginHost, isOnboardingNeededUseCases);
  }

  @Override
  public OnboardingWatcherInteractorImpl get() {
    return newInstance(firstProvider.get(), mapProvider.get());
  }
}
