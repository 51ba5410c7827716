/*
 * Supplies Dagger with a fresh GenericPushNotificationFlow on every get, built with no arguments;
 * callers share one factory object reached through the nested holder.
 */
package app.flow;

import dagger.internal.Factory;

public final class NavigationDestinationFactory implements Factory<GenericPushNotificationFlow> {
  public static NavigationDestinationFactory getInstance() {
    return NavigationDestinationFactory.Holder.getInstance();
  }

  public static GenericPushNotificationFlow newInstance() {
    return new GenericPushNotificationFlow();
  }

  @Override
  public GenericPushNotificationFlow get() {
    return newInstance();
  }

  public static final class Holder {
    /**
     * Built once when Holder is first loaded, so each getInstance call returns this same object.
     */
    public static final NavigationDestinationFactory INSTANCE = new NavigationDestinationFactory();

    public static NavigationDestinationFactory getInstance() {
      return INSTANCE;
    }
  }
}
