/*
 * Adapts a Provider of NodeView into a Factory for BrisaTecInteractorImpl: create wraps the
 * provider, and get() hands the provider's current value to newInstance, which only invokes the
 * constructor.
 */
package app.biometric10;

import dagger.internal.Factory;

import app.overview.nodes.NodeView;

import com.belleto.mobile.business.biometric.preferences.BrisaTecInteractorImpl;

import javax.inject.Provider;

/**
 * Constructs a new BrisaTecInteractorImpl around a NodeView on each get().
 * preferencesProvider is queried again every time.
 */
public final class BrisaTecInteractorFactory implements Factory<BrisaTecInteractorImpl> {
  public final Provider<NodeView> preferencesProvider;

  public BrisaTecInteractorFactory(Provider<NodeView> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static BrisaTecInteractorFactory create(
      Provider<NodeView> preferencesProvider) {
    return new BrisaTecInteractorFactory(preferencesProvider);
  }

  /**
   * Lets a caller that already holds the NodeView build the interactor without a provider.
   */
  public static BrisaTecInteractorImpl newInstance(NodeView preferences) {
    return new BrisaTecInteractorImpl(preferences);
  }

  @Override
  public BrisaTecInteractorImpl get() {
    return newInstance(preferencesProvider.get());
  }
}
