/*
 * Supplies BiometricLoginFeature objects to Dagger. get() resolves a ComponentProvider from the
 * stored provider, and newInstance wraps it in a newly constructed feature, so every get() call
 * returns a fresh instance.
 */
package app.di;

import dagger.internal.Factory;
import app.biometric.login.ComponentProvider;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<BiometricLoginFeature> {
  public final Provider<ComponentProvider> dependencyProvider;

  public ServiceFactory(Provider<ComponentProvider> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public BiometricLoginFeature get() {
    return newInstance(dependencyProvider.get());
  }

  public static ServiceFactory create(Provider<ComponentProvider> dependencyProvider) {
    return new ServiceFactory(dependencyProvider);
  }

  public static BiometricLoginFeature newInstance(ComponentProvider dependency) {
    return new BiometricLoginFeature(dependency);
  }
}
