package app.factories.alpha;

import dagger.internal.Factory;
import app.listplugin.ListPluginViewStateStore;
import javax.inject.Provider;

/**
 * Each get() builds a new presenter from fresh provider lookups, and nothing is cached here.
 */
public final class HandlerFactory implements Factory<TorneTiaPresenter> {
  public final Provider<app.tornetia.TorneTiaPresenter> bundleProvider;

  public final Provider<ListPluginViewStateStore> tokenProvider;

  public HandlerFactory(Provider<app.tornetia.TorneTiaPresenter> bundleProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    this.bundleProvider = bundleProvider;
    this.tokenProvider = tokenProvider;
  }

  public static HandlerFactory create(
      Provider<app.tornetia.TorneTiaPresenter> bundleProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    return new HandlerFactory(bundleProvider, tokenProvider);
  }

  /**
   * Arguments are passed by position: the interactor first, then the view-state store, in the
   * order the constructor takes them.
   */
  public static TorneTiaPresenter newInstance(
      app.tornetia.TorneTiaPresenter context, ListPluginViewStateStore effectTransformer) {
    return new TorneTiaPresenter(context, effectTransformer);
  }

  @Override
  public TorneTiaPresenter get() {
    return newInstance(bundleProvider.get(), tokenProvider.get());
  }
}
