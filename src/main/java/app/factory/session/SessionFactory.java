/*
 * Supplies a TransferPredefinedNodeBuilder to Dagger by wrapping the PredefinedComponentFactory
 * from one provider. get() resolves the provider on each call and passes the result to
 * newInstance, so every call yields a new builder; the provider is not touched before then.
 */
package app.factory.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import predefined.PredefinedComponent;

public final class SessionFactory implements Factory<TransferPredefinedNodeBuilder> {
  public final Provider<PredefinedComponent.PredefinedComponentFactory> provider;

  public SessionFactory(
      Provider<PredefinedComponent.PredefinedComponentFactory> provider) {
    this.provider = provider;
  }

  public static SessionFactory create(
      Provider<PredefinedComponent.PredefinedComponentFactory> provider) {
    return new SessionFactory(provider);
  }

  public static TransferPredefinedNodeBuilder newInstance(
      PredefinedComponent.PredefinedComponentFactory componentFactory) {
    return new TransferPredefinedNodeBuilder(componentFactory);
  }

  @Override
  public TransferPredefinedNodeBuilder get() {
    return newInstance(provider.get());
  }
}
