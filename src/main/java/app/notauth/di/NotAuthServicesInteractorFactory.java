/*
 * Wraps a single PluginRegistry provider and, on each get(), builds a new
 * NotAuthServicesInteractorImpl from the registry it returns.
 */
package app.notauth.di;

import dagger.internal.Factory;

import prilaren.PluginRegistry;

import com.belleto.mobile.business.services.notauth.NotAuthServicesInteractorImpl;

import javax.inject.Provider;

public final class NotAuthServicesInteractorFactory implements Factory<NotAuthServicesInteractorImpl> {
  public final Provider<PluginRegistry> servicesProvider;

  public NotAuthServicesInteractorFactory(Provider<PluginRegistry> servicesProvider) {
    this.servicesProvider = servicesProvider;
  }

  public static NotAuthServicesInteractorFactory create(
      Provider<PluginRegistry> servicesProvider) {
    return new NotAuthServicesInteractorFactory(servicesProvider);
  }

  /**
   * Builds the interactor directly for callers that already hold a PluginRegistry; get() goes
   * through it too, so both paths construct the interactor the same way.
   */
  public static NotAuthServicesInteractorImpl newInstance(PluginRegistry services) {
    return new NotAuthServicesInteractorImpl(services);
  }

  @Override
  public NotAuthServicesInteractorImpl get() {
    return newInstance(servicesProvider.get());
  }
}
