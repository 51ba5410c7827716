package app.accounts;

import a40.d_2;

import app.router.StreamProvider;

import io.reactivex.Single;

import com.belleto.mobile.business.onboarding.watcher.OnboardingWatcherInteractorImpl;

import f50.a_2;

import java.util.Map;

import prilaren.PluginHost;

/**
 * Supplies OnboardingWatcherInteractorImpl from a PluginHost and a map from String keys to stream
 * providers.
 */
public final class OnboardingWatcherInteractorFactory implements d_2<OnboardingWatcherInteractorImpl> {
  public final a_2<PluginHost> firstProvider;

  public final a_2<Map<String, StreamProvider<Single<Boolean>>>> mapProvider;

  public OnboardingWatcherInteractorFactory(a_2<PluginHost> firstProvider,
      a_2<Map<String, StreamProvider<Single<Boolean>>>> mapProvider) {
    this.firstProvider = firstProvider;
    this.mapProvider = mapProvider;
  }

  public static OnboardingWatcherInteractorFactory create(a_2<PluginHost> firstProvider,
      a_2<Map<String, StreamProvider<Single<Boolean>>>> mapProvider) {
    return new OnboardingWatcherInteractorFactory(firstProvider, mapProvider);
  }

  /**
   * The map is passed on exactly as received. It is not copied or checked here, so an empty map
   * reaches the interactor unchanged.
   */
  public static OnboardingWatcherInteractorImpl newInstance(PluginHost pluginHost,
      Map<String, StreamProvider<Single<Boolean>>> isOnboardingNeededUseCases) {
    return new OnboardingWatcherInteractorImpl(pluginHost, isOnboardingNeededUseCases);
  }

  @Override
  public OnboardingWatcherInteractorImpl get() {
    return newInstance(firstProvider.get(), mapProvider.get());
  }
}
