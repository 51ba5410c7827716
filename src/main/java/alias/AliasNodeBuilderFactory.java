package alias;

import a40.d_2;

import app.network.client.PresenterComponent;

/**
 * Supplies AliasNodeBuilder objects. This factory keeps no built instance, so every get() call
 * returns a new builder.
 */
public final class AliasNodeBuilderFactory implements d_2<AliasNodeBuilder> {
  public final f50.a_2<PresenterComponent.Factory> provider;

  public AliasNodeBuilderFactory(f50.a_2<PresenterComponent.Factory> provider) {
    this.provider = provider;
  }

  @Override
  public AliasNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static AliasNodeBuilderFactory create(f50.a_2<PresenterComponent.Factory> provider) {
    return new AliasNodeBuilderFactory(provider);
  }

  public static AliasNodeBuilder newInstance(PresenterComponent.Factory factory) {
    return new AliasNodeBuilder(factory);
  }
}
