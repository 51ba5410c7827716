/*
 * Builds an ObdeLinUserPreferenceInteractorImpl from four collaborators: a feature toggle source,
 * an analytics tracker, a remote config updater and a node view. create() or the constructor
 * stores one provider per collaborator. get() resolves all four left to right and passes them to
 * newInstance, which calls the constructor. Each get() therefore returns a fresh interactor, while
 * the collaborators' lifetimes stay with their providers.
 */
package app.obdelin.di;

import app.di.firebase.FeatureToggleSource;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.di.firebase.RemoteConfigUpdater;

import app.overview.nodes.NodeView;

import dagger.internal.Factory;

import com.belleto.mobile.business.firebase.obdelin.ObdeLinUserPreferenceInteractorImpl;

import javax.inject.Provider;

/**
 * Supplies a new ObdeLinUserPreferenceInteractorImpl on every get(). userProvider holds the
 * FeatureToggleSource, preferencesProvider the FirebaseAnalyticsTracker and remoteConfigProvider
 * the NodeView.
 */
public final class ObdeLinUserPreferenceInteractorFactory implements Factory<ObdeLinUserPreferenceInteractorImpl> {
  public final Provider<FeatureToggleSource> userProvider;

  public final Provider<FirebaseAnalyticsTracker> preferencesProvider;

  /**
   * Supplies the RemoteConfigUpdater passed third, between the tracker and the node view.
   */
  public final Provider<RemoteConfigUpdater> configProvider;

  public final Provider<NodeView> remoteConfigProvider;

  public ObdeLinUserPreferenceInteractorFactory(Provider<FeatureToggleSource> userProvider,
      Provider<FirebaseAnalyticsTracker> preferencesProvider,
      Provider<RemoteConfigUpdater> configProvider, Provider<NodeView> remoteConfigProvider) {
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static ObdeLinUserPreferenceInteractorFactory create(
      Provider<FeatureToggleSource> userProvider,
      Provider<FirebaseAnalyticsTracker> preferencesProvider,
      Provider<RemoteConfigUpdater> configProvider, Provider<NodeView> remoteConfigProvider) {
    return new ObdeLinUserPreferenceInteractorFactory(userProvider, preferencesProvider, configProvider, remoteConfigProvider);
  }

  /**
   * The parameter order here fixes the constructor argument order. All four types differ, so
   * arguments passed in the wrong order fail to compile rather than silently mixing up
   * collaborators.
   */
  public static ObdeLinUserPreferenceInteractorImpl newInstance(FeatureToggleSource user,
      FirebaseAnalyticsTracker preferences, RemoteConfigUpdater config, NodeView remoteConfig) {
    return new ObdeLinUserPreferenceInteractorImpl(user, preferences, config, remoteConfig);
  }

  @Override
  public ObdeLinUserPreferenceInteractorImpl get() {
    return newInstance(userProvider.get(), preferencesProvider.get(), configProvider.get(), remoteConfigProvider.get());
  }
}
