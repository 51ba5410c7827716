package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationNodeBuilder;
import a40.d_2;

import widgetcomponent.NodeComponent;

/**
 * Supplies WidgetConfigurationNodeBuilder objects. NodeComponent here is
 * widgetcomponent.NodeComponent, not the nearbycomponent one, although both nest a
 * NodeComponentBuilder type.
 */
public final class WidgetConfigurationNodeBuilderFactory implements d_2<WidgetConfigurationNodeBuilder> {
  public final f50.a_2<NodeComponent.NodeComponentBuilder> provider;

  public WidgetConfigurationNodeBuilderFactory(f50.a_2<NodeComponent.NodeComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static WidgetConfigurationNodeBuilderFactory create(
      f50.a_2<NodeComponent.NodeComponentBuilder> provider) {
    return new WidgetConfigurationNodeBuilderFactory(provider);
  }

  public static WidgetConfigurationNodeBuilder newInstance(
      NodeComponent.NodeComponentBuilder builder) {
    return new WidgetConfigurationNodeBuilder(builder);
  }
}
