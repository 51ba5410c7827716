/*
 * Supplies SessionRefreshInteractorImpl objects. get() resolves a ResultMapper from RefreshRequest
 * to w_2 of SessionState, plus a SessionCallback, and passes both to newInstance, which constructs
 * a new interactor.
 */
package app.factories.refresh;

import dagger.internal.Factory;

import b40.w_2;

import com.belleto.mobile.business.authentication.session.refresh.SessionRefreshInteractorImpl;

import app.router.ResultMapper;

import factory.session.SessionState;

public final class SessionRefreshInteractorFactory implements Factory<SessionRefreshInteractorImpl> {
  /**
   * Supplies the mapper that turns a RefreshRequest into a w_2 wrapping SessionState; it is the
   * interactor's first constructor argument.
   */
  public final javax.inject.Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> provider;

  public final javax.inject.Provider<SessionCallback> dataProvider;

  public SessionRefreshInteractorFactory(
      javax.inject.Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> provider,
      javax.inject.Provider<SessionCallback> dataProvider) {
    this.provider = provider;
    this.dataProvider = dataProvider;
  }

  @Override
  public SessionRefreshInteractorImpl get() {
    // The mapper is resolved before the callback. An exception from either provider stops
    // construction.
    return newInstance(provider.get(), dataProvider.get());
  }

  public static SessionRefreshInteractorFactory create(
      javax.inject.Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> provider,
      javax.inject.Provider<SessionCallback> dataProvider) {
    return new SessionRefreshInteractorFactory(provider, dataProvider);
  }

  public static SessionRefreshInteractorImpl newInstance(
      ResultMapper<RefreshRequest, w_2<SessionState>> resultMapper, SessionCallback callback) {
    return new SessionRefreshInteractorImpl(resultMapper, callback);
  }
}
