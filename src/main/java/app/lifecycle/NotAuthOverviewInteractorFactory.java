package app.lifecycle;

import a40.d_2;

import com.belleto.mobile.business.overview.notauth.NotAuthOverviewInteractorImpl;

import f50.a_2;

import prilaren.PluginRegistry;

/**
 * create() returns a new factory each time because the factory keeps its provider. get() asks that
 * provider again on every call and builds a new interactor.
 */
public final class NotAuthOverviewInteractorFactory implements d_2<NotAuthOverviewInteractorImpl> {
  public final a_2<PluginRegistry> plugProvider;

  public NotAuthOverviewInteractorFactory(a_2<PluginRegistry> plugProvider) {
    this.plugProvider = plugProvider;
  }

  @Override
  public NotAuthOverviewInteractorImpl get() {
    return newInstance(plugProvider.get());
  }

  public static NotAuthOverviewInteractorFactory create(a_2<PluginRegistry> plugProvider) {
    return new NotAuthOverviewInteractorFactory(plugProvider);
  }

  public static NotAuthOverviewInteractorImpl newInstance(PluginRegistry router) {
    return new NotAuthOverviewInteractorImpl(router);
  }
}
