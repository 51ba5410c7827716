package app.notify;

import a40.d_2;

/**
 * Holds no state, so the one InstanceHolder copy serves every caller, but each get() still builds
 * a new use case.
 */
public final class SingletonFactory implements d_2<NotifyUserUseCase> {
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
