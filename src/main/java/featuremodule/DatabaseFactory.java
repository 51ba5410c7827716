package featuremodule;

import a40.d_2;
import a40.h_2;
import app.factories.core.NavigationItemDetails;

/**
 * Every get() calls provideRouterFactory on the RouterModule given at construction. This class
 * stores no result.
 */
public final class DatabaseFactory implements d_2<NavigationItemDetails> {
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
    return h_2.d(
        component.provideRouterFactory());
  }
}
