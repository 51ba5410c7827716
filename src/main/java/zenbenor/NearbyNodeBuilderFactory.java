/*
 * Supplies NearbyNodeBuilder objects. get() resolves a NodeComponent.NodeComponentBuilder and
 * passes it to newInstance, which wraps it in a new NearbyNodeBuilder.
 */
package zenbenor;

import dagger.internal.Factory;

import nearbycomponent.NodeComponent;
import app.factories.secondary.NearbyNodeBuilder;

public final class NearbyNodeBuilderFactory implements Factory<NearbyNodeBuilder> {
  /**
   * The builder type comes from the nearbycomponent package, not from widgetcomponent.
   */
  public final javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider;

  public NearbyNodeBuilderFactory(javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public NearbyNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static NearbyNodeBuilderFactory create(
      javax.inject.Provider<NodeComponent.NodeComponentBuilder> provider) {
    return new NearbyNodeBuilderFactory(provider);
  }

  public static NearbyNodeBuilder newInstance(NodeComponent.NodeComponentBuilder builder) {
    return new NearbyNodeBuilder(builder);
  }
}
