/*
 * Supplies the Plugin set from FeatureModuleProviders.providePlugins and rejects a null result.
 * The factory holds no state, so create() hands out one shared instance kept in the nested holder
 * class.
 */
package featuremodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prilaren.Plugin;

import java.util.Set;

public final class InterceptorSetFactory implements Factory<Set<Plugin>> {
  @Override
  public Set<Plugin> get() {
    return provideInterceptors();
  }

  public static InterceptorSetFactory create() {
    // Every caller gets the same INSTANCE.
    return InstanceHolder.getInstance();
  }

  public static Set<Plugin> provideInterceptors() {
    return Preconditions.checkNotNullFromProvides(
        FeatureModuleProviders.providePlugins());
  }

  public static final class InstanceHolder {
    public static final InterceptorSetFactory INSTANCE = new InterceptorSetFactory();

    public static InterceptorSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
