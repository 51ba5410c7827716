/*
 * Produces ForceUpdateViewImpl objects, which take no arguments. create() returns one shared
 * factory held in InstanceHolder, while each get() constructs a new view.
 */
package app.di.session;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<ForceUpdateViewImpl> {
  @Override
  public ForceUpdateViewImpl get() {
    return newInstance();
  }

  public static SessionFactory create() {
    return InstanceHolder.instance();
  }

  public static ForceUpdateViewImpl newInstance() {
    return new ForceUpdateViewImpl();
  }

  public static final class InstanceHolder {
    /**
     * Set up once, when InstanceHolder is first initialized by the JVM.
     */
    public static final SessionFactory INSTANCE = new SessionFactory();

    public static SessionFactory instance() {
      return INSTANCE;
    }
  }
}
