/*
 * Supplies a Kotlin Function0 that yields a Router, obtained from
 * RouterModule.provideRouterFactory with a RouterBuilderHolder argument. The module is fixed at
 * construction, but the holder is taken from its Provider on each get call. Each returned function
 * is therefore built from the holder current at that moment.
 */
package app.inject.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.Router;
import app.wiring.session.RouterBuilderHolder;
import javax.inject.Provider;

public final class LazyFactory implements Factory<kotlin.jvm.functions.Function0<Router>> {
  public final RouterModule component;

  public final Provider<RouterBuilderHolder> dependencyProvider;

  public LazyFactory(RouterModule component, Provider<RouterBuilderHolder> dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  public static LazyFactory create(RouterModule component,
      Provider<RouterBuilderHolder> dependencyProvider) {
    return new LazyFactory(component, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideValue(RouterModule component,
      RouterBuilderHolder dependency) {
    // Only the function itself is null-checked; what it returns when invoked is not checked here.
    return Preconditions.checkNotNullFromProvides(component.provideRouterFactory(dependency));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideValue(component, dependencyProvider.get());
  }
}
