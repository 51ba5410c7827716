/*
 * Supplies a Function0<Router>, a Kotlin function that takes no arguments and returns a Router,
 * built by the module's createNodeBuilder from a ServicesComponentProvider. The module is held
 * directly, while the ServicesComponentProvider comes from a provider resolved on each get().
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.Router;
import app.services.ServicesComponentProvider;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class LazyHandlerFactory implements Factory<Function0<Router>> {
  public final ServiceNodeFactory module;

  public final Provider<ServicesComponentProvider> dependencyProvider;

  public LazyHandlerFactory(ServiceNodeFactory module,
      Provider<ServicesComponentProvider> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Function0<Router> get() {
    // The dependency is resolved before createNodeBuilder runs. Invoking the returned function is
    // left to whoever receives it.
    return provideLazyHandler(module, dependencyProvider.get());
  }

  public static LazyHandlerFactory create(ServiceNodeFactory module,
      Provider<ServicesComponentProvider> dependencyProvider) {
    return new LazyHandlerFactory(module, dependencyProvider);
  }

  public static Function0<Router> provideLazyHandler(ServiceNodeFactory module,
      ServicesComponentProvider dependency) {
    // A null function from createNodeBuilder raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createNodeBuilder(dependency));
  }
}
