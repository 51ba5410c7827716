/*
 * Builds RefreshSessionUseCase objects from four providers: a SessionRepository, two ResultMappers
 * over SessionState and a StreamProvider of b_2. get() resolves them on each call and forwards
 * them in constructor order through newInstance.
 */
package app.factories.refresh;

import dagger.internal.Factory;

import b40.b_2;

import app.router.ResultMapper;
import app.router.StreamProvider;

import factory.session.SessionRepository;
import factory.session.SessionState;

public final class RefreshSessionUseCaseFactory implements Factory<RefreshSessionUseCase> {
  public final javax.inject.Provider<SessionRepository> provider;

  /**
   * This mapper turns SessionState into b_2. It is a different binding from mapperProvider, which
   * maps SessionState to SessionState.
   */
  public final javax.inject.Provider<ResultMapper<SessionState, b_2>> pluginProvider;

  public final javax.inject.Provider<StreamProvider<b_2>> handlerProvider;

  /**
   * The second mapper keeps the SessionState type. Its compile-time type differs from the first
   * mapper's, so the two cannot be swapped at a call site without a compile error.
   */
  public final javax.inject.Provider<ResultMapper<SessionState, SessionState>> mapperProvider;

  public RefreshSessionUseCaseFactory(javax.inject.Provider<SessionRepository> provider,
      javax.inject.Provider<ResultMapper<SessionState, b_2>> pluginProvider,
      javax.inject.Provider<StreamProvider<b_2>> handlerProvider,
      javax.inject.Provider<ResultMapper<SessionState, SessionState>> mapperProvider) {
    this.provider = provider;
    this.pluginProvider = pluginProvider;
    this.handlerProvider = handlerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RefreshSessionUseCase get() {
    // The providers are resolved left to right: repository, then the b_2 mapper, the stream
    // provider and the SessionState mapper. An exception from any of them stops construction.
    return newInstance(provider.get(), pluginProvider.get(), handlerProvider.get(), mapperProvider.get());
  }

  public static RefreshSessionUseCaseFactory create(javax.inject.Provider<SessionRepository> provider,
      javax.inject.Provider<ResultMapper<SessionState, b_2>> pluginProvider,
      javax.inject.Provider<StreamProvider<b_2>> handlerProvider,
      javax.inject.Provider<ResultMapper<SessionState, SessionState>> mapperProvider) {
    return new RefreshSessionUseCaseFactory(provider, pluginProvider, handlerProvider, mapperProvider);
  }

  /**
   * resultMapper and resultMapper2 match the b_2 and SessionState mappers, in that order, as the
   * constructor expects.
   */
  public static RefreshSessionUseCase newInstance(SessionRepository repository,
      ResultMapper<SessionState, b_2> resultMapper,
      StreamProvider<b_2> streamProvider,
      ResultMapper<SessionState, SessionState> resultMapper2) {
    return new RefreshSessionUseCase(repository, resultMapper, streamProvider, resultMapper2);
  }
}
