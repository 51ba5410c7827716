/*
 * Wires MeldaLioInteractorImpl from a push repository, a push preferences service, two stream
 * providers of Single<QueryResult> and a NodeView. create() wraps the providers, and get() passes
 * their current values to newInstance. newInstance then hands them to the constructor in the same
 * order.
 */
package app.meldalio;

import dagger.internal.Factory;

import app.factories.search.PushRepository;

import app.overview.nodes.NodeView;

import app.router.StreamProvider;

import io.reactivex.Single;

import com.belleto.mobile.business.push.preferences.MeldaLioInteractorImpl;

import javax.inject.Provider;

import functional.util.QueryResult;

/**
 * Assembles MeldaLioInteractorImpl from five providers and queries each once per get(). No
 * instance is kept between calls.
 */
public final class MeldaLioInteractorFactory implements Factory<MeldaLioInteractorImpl>{
  public final Provider<PushRepository> pushRepositoryProvider;

  public final Provider<PushPreferencesService> storageProvider;

  /**
   * This provider and topicsProvider have identical types, so they are told apart only by
   * position. Swapping them in a constructor call would still compile.
   */
  public final Provider<StreamProvider<Single<QueryResult>>> channelsProvider;

  /**
   * Its value is passed as the constructor's fourth argument, topics.
   */
  public final Provider<StreamProvider<Single<QueryResult>>> topicsProvider;

  /**
   * Its NodeView is passed as the constructor's account argument.
   */
  public final Provider<NodeView> accountProvider;

  public MeldaLioInteractorFactory(Provider<PushRepository> pushRepositoryProvider,
      Provider<PushPreferencesService> storageProvider,
      Provider<StreamProvider<Single<QueryResult>>> channelsProvider,
      Provider<StreamProvider<Single<QueryResult>>> topicsProvider,
      Provider<NodeView> accountProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.storageProvider = storageProvider;
    this.channelsProvider = channelsProvider;
    this.topicsProvider = topicsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public MeldaLioInteractorImpl get() {
    // The argument order must match newInstance: repository, storage, channels, topics, account.
    return newInstance(pushRepositoryProvider.get(), storageProvider.get(), channelsProvider.get(), topicsProvider.get(), accountProvider.get());
  }

  public static MeldaLioInteractorFactory create(
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PushPreferencesService> storageProvider,
      Provider<StreamProvider<Single<QueryResult>>> channelsProvider,
      Provider<StreamProvider<Single<QueryResult>>> topicsProvider,
      Provider<NodeView> accountProvider) {
    return new MeldaLioInteractorFactory(pushRepositoryProvider, storageProvider, channelsProvider, topicsProvider, accountProvider);
  }

  /**
   * Proxies {@link MeldaLioInteractorImpl#MeldaLioInteractorImpl}.
   */
  public static MeldaLioInteractorImpl newInstance(PushRepository pushRepository,
      PushPreferencesService storage, StreamProvider<Single<QueryResult>> channels,
      StreamProvider<Single<QueryResult>> topics, NodeView account) {
    // The arguments reach the constructor unchanged and in the same order.
    return new MeldaLioInteractorImpl(pushRepository, storage, channels, topics, account);
  }
}
