/*
 * Exposes the ResultMapper from RefreshRequest to Single<SessionState> that a ServiceComponent
 * returns from refreshMapper(). provideRefreshMapper is static, so it can be called with any
 * component. get() applies it to the component bound at construction, with a null mapper rejected
 * by checkNotNull.
 */
package app.di.services;

import static dagger.internal.Preconditions.checkNotNull;

import io.reactivex.Single;

import app.factories.refresh.RefreshRequest;
import app.router.ResultMapper;

import factory.session.SessionState;

import dagger.internal.Factory;

/**
 * A {@link Factory factory} for generating an instance of {@code
 * ResultMapper<RefreshRequest, Single2<SessionState>>}.
 */
public final class ResponseMapFactory implements Factory<ResultMapper<RefreshRequest, Single<SessionState>>> {
  public final ServiceComponent module;

  public ResponseMapFactory(ServiceComponent module) {
    this.module = module;
  }

  public static ResponseMapFactory create(ServiceComponent module) {
    return new ResponseMapFactory(module);
  }

  public static ResultMapper<RefreshRequest, Single<SessionState>> provideRefreshMapper(
      ServiceComponent instance) {
    return checkNotNull(instance.refreshMapper());
  }

  @Override
  public ResultMapper<RefreshRequest, Single<SessionState>> get() {
    return provideRefreshMapper(module);
  }
}
