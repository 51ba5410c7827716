/*
 * Supplies WidgetConfigurationNodeBuilder objects. get() asks the stored provider for a
 * NodeComponent.NodeComponentBuilder on each call and wraps it in a new node builder through
 * newInstance.
 */
package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationNodeBuilder;
import dagger.internal.Factory;

import widgetcomponent.NodeComponent;

public final class WidgetConfigurationNodeBuilderFactory implements Factory<WidgetConfigurationNodeBuilder> {
  /**
   * This NodeComponent comes from the widgetcomponent package. It is not the
   * nearbycomponent.NodeComponent used by NearbyNodeBuilderFactory, despite the shared simple
   * name.
   */
  public final javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider;

  public WidgetConfigurationNodeBuilderFactory(javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static WidgetConfigurationNodeBuilderFactory create(
      javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider) {
    return new WidgetConfigurationNodeBuilderFactory(provider);
  }

  public static WidgetConfigurationNodeBuilder newInstance(
      NodeComponent.NodeComponentBuilder builder) {
    return new WidgetConfigurationNodeBuilder(builder);
  }
}
