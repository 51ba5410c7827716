/*
 * Yields the NavigationItemDetails made by the held RouterModule's provideRouterFactory, calling
 * it again on every get(); the module is fixed at construction rather than resolved through a
 * Provider.
 */
package featuremodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class DatabaseFactory implements Factory<NavigationItemDetails> {
  public final RouterModule component;

  public DatabaseFactory(RouterModule component) {
    this.component = component;
  }

  @Override
  public NavigationItemDetails get() {
    return provideDatabase(component);
  }

  public static DatabaseFactory create(RouterModule component) {
    return new DatabaseFactory(component);
  }

  public static NavigationItemDetails provideDatabase(RouterModule component) {
    // A null from provideRouterFactory throws here.
    return Preconditions.checkNotNullFromProvides(
        component.provideRouterFactory());
  }
}
