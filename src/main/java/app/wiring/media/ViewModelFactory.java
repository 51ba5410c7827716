package app.wiring.media;

import a40.d_2;
import app.di.api.NodeModule;
import f50.a_2;

/**
 * Builds a new CustomerNodeBuilder on every get(). It is handed the NodeModuleBuilder that
 * provider yields at that call.
 */
public final class ViewModelFactory implements d_2<CustomerNodeBuilder> {
  public final a_2<NodeModule.NodeModuleBuilder> provider;

  public ViewModelFactory(a_2<NodeModule.NodeModuleBuilder> provider) {
    this.provider = provider;
  }

  public static ViewModelFactory create(
      a_2<NodeModule.NodeModuleBuilder> provider) {
    return new ViewModelFactory(provider);
  }

  public static CustomerNodeBuilder newInstance(NodeModule.NodeModuleBuilder builder) {
    return new CustomerNodeBuilder(builder);
  }

  @Override
  public CustomerNodeBuilder get() {
    return newInstance(provider.get());
  }
}
