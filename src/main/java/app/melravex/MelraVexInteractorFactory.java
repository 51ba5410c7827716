/*
 * Bridges a Provider of PluginRegistry to a Factory of MelraVexInteractorImpl. create and the
 * constructor are equivalent entry points, and get() defers to newInstance so both paths construct
 * the interactor the same way.
 */
package app.melravex;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.loading.MelraVexInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

/**
 * Wraps a PluginRegistry in a new MelraVexInteractorImpl on every get(). The registry is
 * whatever servicesProvider returns.
 */
public final class MelraVexInteractorFactory implements Factory<MelraVexInteractorImpl> {
  public final Provider<PluginRegistry> servicesProvider;

  public MelraVexInteractorFactory(Provider<PluginRegistry> servicesProvider) {
    this.servicesProvider = servicesProvider;
  }

  public static MelraVexInteractorFactory create(
      Provider<PluginRegistry> servicesProvider) {
    return new MelraVexInteractorFactory(servicesProvider);
  }

  public static MelraVexInteractorImpl newInstance(PluginRegistry services) {
    return new MelraVexInteractorImpl(services);
  }

  @Override
  public MelraVexInteractorImpl get() {
    // Any exception thrown by the registry provider propagates unchanged.
    return newInstance(servicesProvider.get());
  }
}
