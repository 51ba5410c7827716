package featuremodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.Router;
import javax.inject.Provider;
import overview.OverviewNodeBuilder;

/**
 * Each get() resolves a fresh OverviewNodeBuilder and passes it with the fixed RouterModule to
 * provideRouter. The returned value is an kotlin.jvm.functions.Function0 of Router, not a Router.
 */
public final class ScopedProviderFactory implements Factory<kotlin.jvm.functions.Function0<Router>> {
  public final RouterModule component;

  public final Provider<OverviewNodeBuilder> dependencyProvider;

  public ScopedProviderFactory(RouterModule component,
      Provider<OverviewNodeBuilder> dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public kotlin.jvm.functions.Function0<Router> get() {
    return provideLazy(component, dependencyProvider.get());
  }

  public static ScopedProviderFactory create(RouterModule component,
      Provider<OverviewNodeBuilder> dependencyProvider) {
    return new ScopedProviderFactory(component, dependencyProvider);
  }

  public static kotlin.jvm.functions.Function0<Router> provideLazy(RouterModule component, OverviewNodeBuilder dependency) {
    return Preconditions.checkNotNullFromProvides(
        component.provideRouter(dependency));
  }
}
