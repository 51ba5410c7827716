/*
 * Builds NotAuthOverviewInteractorImpl objects for dagger's Factory interface from a single
 * PluginRegistry provider. get() takes one registry from that provider on each call and passes it
 * to newInstance, where the parameter is named router.
 */
package app.lifecycle;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.notauth.NotAuthOverviewInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class NotAuthOverviewInteractorFactory implements Factory<NotAuthOverviewInteractorImpl> {
  public final Provider<PluginRegistry> plugProvider;

  public NotAuthOverviewInteractorFactory(Provider<PluginRegistry> plugProvider) {
    this.plugProvider = plugProvider;
  }

  @Override
  public NotAuthOverviewInteractorImpl get() {
    return newInstance(plugProvider.get());
  }

  public static NotAuthOverviewInteractorFactory create(Provider<PluginRegistry> plugProvider) {
    return new NotAuthOverviewInteractorFactory(plugProvider);
  }

  public static NotAuthOverviewInteractorImpl newInstance(PluginRegistry router) {
    return new NotAuthOverviewInteractorImpl(router);
  }
}
