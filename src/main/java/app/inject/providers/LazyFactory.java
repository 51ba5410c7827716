package app.inject.providers;

import a40.d_2;
import a40.h_2;
import app.architect.Router;
import app.wiring.session.RouterBuilderHolder;
import f50.a_2;

public final class LazyFactory implements d_2<kotlin.jvm.functions.Function0<Router>> {
  public final RouterModule component;

  public final a_2<RouterBuilderHolder> dependencyProvider;

  public LazyFactory(RouterModule component, a_2<RouterBuilderHolder> dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  public static LazyFactory create(RouterModule component,
      a_2<RouterBuilderHolder> dependencyProvider) {
    return new LazyFactory(component, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideValue(RouterModule component,
      RouterBuilderHolder dependency) {
    return h_2.d(component.provideRouterFactory(dependency));
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    // The holder is fetched from its provider on each call, so every get() asks the module for a
    // router factory built with the current holder.
    return provideValue(component, dependencyProvider.get());
  }
}
