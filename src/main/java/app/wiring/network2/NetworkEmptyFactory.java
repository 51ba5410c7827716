/*
 * Supplies ForceInformScreen objects, which take no constructor arguments. With no state to hold,
 * create hands out the single factory in InstanceHolder, which the JVM initializes on first use.
 * get() still builds a new screen on each call.
 */
package app.wiring.network2;

import dagger.internal.Factory;

public final class NetworkEmptyFactory implements Factory<ForceInformScreen> {
  @Override
  public ForceInformScreen get() {
    return newInstance();
  }

  public static NetworkEmptyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForceInformScreen newInstance() {
    return new ForceInformScreen();
  }

  public static final class InstanceHolder {
    public static final NetworkEmptyFactory INSTANCE = new NetworkEmptyFactory();

    public static NetworkEmptyFactory getInstance() {
      return INSTANCE;
    }
  }
}
