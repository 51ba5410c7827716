/*
 * Creates AliasPresenter objects: get() resolves a ServicesPaymentView and a
 * ListPluginViewStateStore from the stored providers and passes them to newInstance, which calls
 * the presenter constructor with the view first and the store second.
 */
package app.factories.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.listplugin.ListPluginViewStateStore;
import payments2.ServicesPaymentView;

public final class ModelFactory implements Factory<AliasPresenter> {
  public final Provider<ServicesPaymentView> viewProvider;

  /**
   * Supplies the second constructor argument; it is queried after viewProvider on each get()
   * because arguments are evaluated left to right.
   */
  public final Provider<ListPluginViewStateStore> viewDetailsProvider;

  public ModelFactory(
      Provider<ServicesPaymentView> viewProvider,
      Provider<ListPluginViewStateStore> viewDetailsProvider) {
    this.viewProvider = viewProvider;
    this.viewDetailsProvider = viewDetailsProvider;
  }

  @Override
  public AliasPresenter get() {
    return newInstance(viewProvider.get(), viewDetailsProvider.get());
  }

  public static ModelFactory create(
      Provider<ServicesPaymentView> viewProvider,
      Provider<ListPluginViewStateStore> viewDetailsProvider) {
    return new ModelFactory(viewProvider, viewDetailsProvider);
  }

  public static AliasPresenter newInstance(
      ServicesPaymentView view, ListPluginViewStateStore viewDetails) {
    return new AliasPresenter(view, viewDetails);
  }
}
