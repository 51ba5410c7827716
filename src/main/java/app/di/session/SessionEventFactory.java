/*
 * Produces ForceUpdatePresenter objects, each built around a RefreshListener that get() pulls from
 * the stored provider at call time. newInstance() holds the construction so it can be used without
 * a provider.
 */
package app.di.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import listeners.RefreshListener;

public final class SessionEventFactory implements Factory<ForceUpdatePresenter> {
  public final Provider<RefreshListener> provider;

  public SessionEventFactory(Provider<RefreshListener> provider) {
    this.provider = provider;
  }

  public static SessionEventFactory create(Provider<RefreshListener> provider) {
    return new SessionEventFactory(provider);
  }

  public static ForceUpdatePresenter newInstance(RefreshListener refreshListener) {
    return new ForceUpdatePresenter(refreshListener);
  }

  @Override
  public ForceUpdatePresenter get() {
    return newInstance(provider.get());
  }
}
