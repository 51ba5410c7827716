/*
 * Supplies FeatureDiscoveryRelay, which needs no dependencies. create always hands out the one
 * shared factory held in SingletonHolder, but get still builds a new relay on every call.
 */
package app.discovery;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<FeatureDiscoveryRelay> {
  @Override
  public FeatureDiscoveryRelay get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    return SingletonHolder.instance();
  }

  public static FeatureDiscoveryRelay newInstance() {
    return new FeatureDiscoveryRelay();
  }

  /**
   * The holder class is loaded only when instance is first called, so INSTANCE is created lazily
   * on the first call to create.
   */
  public static final class SingletonHolder {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory instance() {
      return INSTANCE;
    }
  }
}
