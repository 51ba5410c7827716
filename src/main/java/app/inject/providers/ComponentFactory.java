/*
 * Supplies NavigationItemDetails by calling provideNavigator on the RouterModule instance given at
 * construction, and rejects a null result through checkNotNullFromProvides.
 */
package app.inject.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class ComponentFactory implements Factory<NavigationItemDetails> {
  public final RouterModule component;

  public ComponentFactory(RouterModule component) {
    this.component = component;
  }

  public static ComponentFactory create(RouterModule component) {
    return new ComponentFactory(component);
  }

  public static NavigationItemDetails provideValue(RouterModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideNavigator());
  }

  @Override
  public NavigationItemDetails get() {
    // No caching here: every get call asks the module again, so any reuse of the navigator depends
    // on the module itself.
    return provideValue(component);
  }
}
