/*
 * Builds RestorePushServiceUseCase instances, which need no dependencies, so every get() returns a
 * new use case from the no-argument newInstance.
 */
package app.factories.search;

import dagger.internal.Factory;

public final class NoArgInteractorFactory implements Factory<RestorePushServiceUseCase> {
  @Override
  public RestorePushServiceUseCase get() {
    return newInstance();
  }

  public static NoArgInteractorFactory create() {
    return SingletonHolder.instance();
  }

  public static RestorePushServiceUseCase newInstance() {
    return new RestorePushServiceUseCase();
  }

  /**
   * Holds the one shared factory instance. Because the factory has no providers or state, create()
   * can return the same object on every call.
   */
  public static final class SingletonHolder {
    public static final NoArgInteractorFactory INSTANCE = new NoArgInteractorFactory();

    public static NoArgInteractorFactory instance() {
      return INSTANCE;
    }
  }
}
