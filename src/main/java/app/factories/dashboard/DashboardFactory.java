/*
 * Supplies WidgetUpdateNodeBuilder instances, each wrapping the WidgetUpdateComponent.Builder that
 * the provider returns when get is called.
 */
package app.factories.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import widgetdi.WidgetUpdateComponent;

public final class DashboardFactory implements Factory<WidgetUpdateNodeBuilder> {
  public final Provider<WidgetUpdateComponent.Builder> provider;

  public DashboardFactory(Provider<WidgetUpdateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static DashboardFactory create(Provider<WidgetUpdateComponent.Builder> provider) {
    return new DashboardFactory(provider);
  }

  /**
   * Parameter c is the component builder; it is passed to the node builder unchanged.
   */
  public static WidgetUpdateNodeBuilder newInstance(WidgetUpdateComponent.Builder c) {
    return new WidgetUpdateNodeBuilder(c);
  }

  @Override
  public WidgetUpdateNodeBuilder get() {
    return newInstance(provider.get());
  }
}
