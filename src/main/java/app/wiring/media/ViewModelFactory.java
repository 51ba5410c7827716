/*
 * Dagger factory that resolves a NodeModule.NodeModuleBuilder from its one provider on every get()
 * call and wraps it in a new CustomerNodeBuilder; newInstance offers the same construction when
 * the builder is already available.
 */
package app.wiring.media;

import dagger.internal.Factory;
import app.di.api.NodeModule;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<CustomerNodeBuilder> {
  public final Provider<NodeModule.NodeModuleBuilder> provider;

  public ViewModelFactory(Provider<NodeModule.NodeModuleBuilder> provider) {
    this.provider = provider;
  }

  public static ViewModelFactory create(
      Provider<NodeModule.NodeModuleBuilder> provider) {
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
