/*
 * Produces AliasAnalyticsConfig objects, which take no dependencies. create() hands out one shared
 * factory, yet each get() builds a new config.
 */
package app.di.network2;

import dagger.internal.Factory;

public final class ApiClientFactory implements Factory<AliasAnalyticsConfig> {
  @Override
  public AliasAnalyticsConfig get() {
    return newInstance();
  }

  public static ApiClientFactory create() {
    return InstanceHolder.instance();
  }

  public static AliasAnalyticsConfig newInstance() {
    return new AliasAnalyticsConfig();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this on first use of InstanceHolder, so every create() returns this one
     * object.
     */
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public static ApiClientFactory instance() {
      return INSTANCE;
    }
  }
}
