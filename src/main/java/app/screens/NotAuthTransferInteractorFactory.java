/*
 * Creates a NotAuthTransferInteractorImpl, whose only input is a PluginRegistry. get() resolves
 * the registry from the stored provider each time and constructs a new interactor, while create()
 * only wraps the provider and resolves nothing.
 */
package app.screens;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.notauth.NotAuthTransferInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class NotAuthTransferInteractorFactory implements Factory<NotAuthTransferInteractorImpl> {
  public final Provider<PluginRegistry> interactorDependencyProvider;

  public NotAuthTransferInteractorFactory(
      Provider<PluginRegistry> interactorDependencyProvider) {
    this.interactorDependencyProvider = interactorDependencyProvider;
  }

  @Override
  public NotAuthTransferInteractorImpl get() {
    return newInstance(interactorDependencyProvider.get());
  }

  public static NotAuthTransferInteractorFactory create(
      Provider<PluginRegistry> interactorDependencyProvider) {
    return new NotAuthTransferInteractorFactory(interactorDependencyProvider);
  }

  public static NotAuthTransferInteractorImpl newInstance(
      PluginRegistry interactorDependency) {
    // A caller that already holds a PluginRegistry can build the interactor here without going
    // through any provider.
    return new NotAuthTransferInteractorImpl(interactorDependency);
  }
}
