/*
 * Supplies NotAuthServicesScreen objects, which take no dependencies, so newInstance simply calls
 * the no-argument constructor on each call.
 */
package app.notauth;

import dagger.internal.Factory;

public final class NoArgInteractorFactory implements Factory<NotAuthServicesScreen> {
  @Override
  public NotAuthServicesScreen get() {
    return newInstance();
  }

  public static NotAuthServicesScreen newInstance() {
    return new NotAuthServicesScreen();
  }

  // Holds the shared factory instance.
  public static final class SingletonHolder {
    /**
     * The JVM creates this when SingletonHolder is first initialised, which happens once even with
     * concurrent callers; sharing works because the factory holds no state.
     */
    public static final NoArgInteractorFactory instance = new NoArgInteractorFactory();

    public static NoArgInteractorFactory getInstance() {
      return instance;
    }
  }

  public static NoArgInteractorFactory getInstance() {
    return SingletonHolder.getInstance();
  }
}
