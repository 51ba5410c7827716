package zenbenor;

import a40.d_2;

import nearbycomponent.NodeComponent;
import app.factories.secondary.NearbyNodeBuilder;

/**
 * Supplies NearbyNodeBuilder objects from nearbycomponent.NodeComponent's builder.
 * Widgetconfiguration uses a different NodeComponent class that nests a builder of the same name.
 */
public final class NearbyNodeBuilderFactory implements d_2<NearbyNodeBuilder> {
  public final f50.a_2<NodeComponent.NodeComponentBuilder> provider;

  public NearbyNodeBuilderFactory(f50.a_2<NodeComponent.NodeComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public NearbyNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static NearbyNodeBuilderFactory create(
      f50.a_2<NodeComponent.NodeComponentBuilder> provider) {
    return new NearbyNodeBuilderFactory(provider);
  }

  public static NearbyNodeBuilder newInstance(NodeComponent.NodeComponentBuilder builder) {
    return new NearbyNodeBuilder(builder);
  }
}
