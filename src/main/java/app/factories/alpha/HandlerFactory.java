/*
 * Builds a fresh OverviewExpensesPresenter of this package on each get(), pulling one value from
 * each of two providers at call time and passing them to its constructor in field order.
 */
package app.factories.alpha;

import dagger.internal.Factory;
import app.listplugin.ListPluginViewStateStore;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<OverviewExpensesPresenter> {
  /**
   * Typed by its full name because app.tornetia.OverviewExpensesPresenter is a separate type from
   * the OverviewExpensesPresenter this factory returns.
   */
  public final Provider<app.tornetia.OverviewExpensesPresenter> bundleProvider;

  public final Provider<ListPluginViewStateStore> tokenProvider;

  public HandlerFactory(Provider<app.tornetia.OverviewExpensesPresenter> bundleProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    this.bundleProvider = bundleProvider;
    this.tokenProvider = tokenProvider;
  }

  public static HandlerFactory create(
      Provider<app.tornetia.OverviewExpensesPresenter> bundleProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    return new HandlerFactory(bundleProvider, tokenProvider);
  }

  public static OverviewExpensesPresenter newInstance(
      app.tornetia.OverviewExpensesPresenter context, ListPluginViewStateStore effectTransformer) {
    return new OverviewExpensesPresenter(context, effectTransformer);
  }

  @Override
  public OverviewExpensesPresenter get() {
    // Both providers are queried on every call, bundleProvider first, since Java evaluates
    // arguments left to right.
    return newInstance(bundleProvider.get(), tokenProvider.get());
  }
}
