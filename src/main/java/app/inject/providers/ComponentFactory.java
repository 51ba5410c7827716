package app.inject.providers;

import a40.d_2;
import a40.h_2;
import app.factories.core.NavigationItemDetails;

public final class ComponentFactory implements d_2<NavigationItemDetails> {
  public final RouterModule component;

  public ComponentFactory(RouterModule component) {
    this.component = component;
  }

  public static ComponentFactory create(RouterModule component) {
    return new ComponentFactory(component);
  }

  /**
   * Static so the module's navigator can be obtained without a factory instance; get() passes the
   * stored module.
   */
  public static NavigationItemDetails provideValue(RouterModule component) {
    return h_2.d(component.provideNavigator());
  }

  @Override
  public NavigationItemDetails get() {
    return provideValue(component);
  }
}
