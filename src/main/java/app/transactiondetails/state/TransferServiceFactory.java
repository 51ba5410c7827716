/*
 * Builds a CategoriesPresenter from a CategoryPicker and a ListPluginViewStateStore. get()
 * resolves both Providers on each call and passes them through newInstance, giving a new presenter
 * every time.
 */
package app.transactiondetails.state;

import dagger.internal.Factory;

import app.di.transactiondetails.CategoryPicker;
import app.listplugin.ListPluginViewStateStore;

import javax.inject.Provider;

public final class TransferServiceFactory implements Factory<CategoriesPresenter> {
  /**
   * authProvider yields the CategoryPicker and tokenProvider the ListPluginViewStateStore, passed
   * to the presenter in that order.
   */
  public final Provider<CategoryPicker> authProvider;

  public final Provider<ListPluginViewStateStore> tokenProvider;

  public TransferServiceFactory(Provider<CategoryPicker> authProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
  }

  public static TransferServiceFactory create(Provider<CategoryPicker> authProvider,
      Provider<ListPluginViewStateStore> tokenProvider) {
    return new TransferServiceFactory(authProvider, tokenProvider);
  }

  public static CategoriesPresenter newInstance(CategoryPicker auth,
      ListPluginViewStateStore tokenStore) {
    return new CategoriesPresenter(auth, tokenStore);
  }

  @Override
  public CategoriesPresenter get() {
    return newInstance(authProvider.get(), tokenProvider.get());
  }
}
