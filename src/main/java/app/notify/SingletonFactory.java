/*
 * Provides NotifyUserUseCase, which needs no dependencies. The single factory instance lives in
 * InstanceHolder, and each get() constructs a new use case.
 */
package app.notify;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<NotifyUserUseCase> {
  @Override
  public NotifyUserUseCase get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    return InstanceHolder.instance();
  }

  public static NotifyUserUseCase newInstance() {
    return new NotifyUserUseCase();
  }

  public static final class InstanceHolder {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory instance() {
      return INSTANCE;
    }
  }
}
