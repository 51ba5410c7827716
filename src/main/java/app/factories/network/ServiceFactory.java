/*
 * Builds OwnAccountAmountDialog objects for Dagger with no dependencies. create returns one shared
 * factory from InstanceHolder, while each get() makes a new dialog.
 */
package app.factories.network;

import dagger.internal.Factory;

/**
 * A factory for creating OwnAccountAmountDialog objects.
 */
public final class ServiceFactory implements Factory<OwnAccountAmountDialog> {
  public ServiceFactory() {
  }

  public static ServiceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static OwnAccountAmountDialog newInstance() {
    return new OwnAccountAmountDialog();
  }

  @Override
  public OwnAccountAmountDialog get() {
    return newInstance();
  }

  /**
   * The JVM sets INSTANCE when InstanceHolder is first used, so only one factory is ever made.
   */
  public static final class InstanceHolder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
      return INSTANCE;
    }
  }
}
