package featuremodule;

import a40.d_2;
import a40.h_2;
import app.architect.Router;
import f50.a_2;
import overview.OverviewNodeBuilder;

/**
 * Each get() resolves a fresh OverviewNodeBuilder and passes it with the fixed RouterModule to
 * provideRouter. The returned value is an kotlin.jvm.functions.Function0 of Router, not a Router.
 */
public final class ScopedProviderFactory implements d_2<kotlin.jvm.functions.Function0<Router>> {
  public final RouterModule component;

  public final a_2<OverviewNodeBuilder> dependencyProvider;

  public ScopedProviderFactory(RouterModule component,
      a_2<OverviewNodeBuilder> dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideLazy(component, dependencyProvider.get());
  }

  public static ScopedProviderFactory create(RouterModule component,
      a_2<OverviewNodeBuilder> dependencyProvider) {
    return new ScopedProviderFactory(component, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideLazy(RouterModule component, OverviewNodeBuilder dependency) {
    return h_2.d(
        component.provideRouter(dependency));
  }
}
