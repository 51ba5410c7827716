/*
 * Produces PaymentRequestDeepLinkHandler objects from two providers: get() resolves the root flow
 * source first and the feature repository second, then newInstance passes them to the handler
 * constructor in that order. create is a static alias for the constructor.
 */
package app.factories.ui;

import dagger.internal.Factory;
import app.flow2.FlowExecutionSource;
import app.feature3.FeatureRepository;
import javax.inject.Provider;
import app.root.RootInteractor;

public final class ListenerFactory implements Factory<PaymentRequestDeepLinkHandler> {
  public final Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider;

  public final Provider<FeatureRepository> featureRepositoryProvider;

  public ListenerFactory(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<FeatureRepository> featureRepositoryProvider) {
    this.rootNodeProvider = rootNodeProvider;
    this.featureRepositoryProvider = featureRepositoryProvider;
  }

  @Override
  public PaymentRequestDeepLinkHandler get() {
    // Both providers are queried on every call, so each handler gets whatever instances those
    // providers return at that moment.
    return newInstance(rootNodeProvider.get(), featureRepositoryProvider.get());
  }

  public static ListenerFactory create(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<FeatureRepository> featureRepositoryProvider) {
    return new ListenerFactory(rootNodeProvider, featureRepositoryProvider);
  }

  public static PaymentRequestDeepLinkHandler newInstance(
      FlowExecutionSource<RootInteractor> rootNode, FeatureRepository featureRepository) {
    return new PaymentRequestDeepLinkHandler(rootNode, featureRepository);
  }
}
