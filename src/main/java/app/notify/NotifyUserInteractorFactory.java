/*
 * Provides NotifyUserInteractorImpl objects that need no dependencies. create() always returns the
 * one factory held in InstanceHolder, while get() still builds a new interactor on each call.
 */
package app.notify;

import dagger.internal.Factory;

import com.belleto.mobile.business.notify.NotifyUserInteractorImpl;

public final class NotifyUserInteractorFactory implements Factory<NotifyUserInteractorImpl> {
  @Override
  public NotifyUserInteractorImpl get() {
    return newInstance();
  }

  public static NotifyUserInteractorFactory create() {
    return InstanceHolder.instance();
  }

  public static NotifyUserInteractorImpl newInstance() {
    return new NotifyUserInteractorImpl();
  }

  public static final class InstanceHolder {
    public static final NotifyUserInteractorFactory INSTANCE = new NotifyUserInteractorFactory();

    public static NotifyUserInteractorFactory instance() {
      return INSTANCE;
    }
  }
}
