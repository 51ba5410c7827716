/*
 * Supplies CategoriesNodeBuilder objects for Dagger by passing the
 * CategoriesDependencies.ParentComponent from its Provider to newInstance. The Provider is asked
 * again on every get(), and each call returns a new CategoriesNodeBuilder; create only wraps the
 * constructor.
 */
package app.transactiondetails.state;

import dagger.internal.Factory;

import app.di.categories.CategoriesDependencies;

import javax.inject.Provider;

public final class TransferRequestFactory implements Factory<CategoriesNodeBuilder> {
  public final Provider<CategoriesDependencies.ParentComponent> provider;

  public TransferRequestFactory(Provider<CategoriesDependencies.ParentComponent> provider) {
    this.provider = provider;
  }

  public static TransferRequestFactory create(Provider<CategoriesDependencies.ParentComponent> provider) {
    return new TransferRequestFactory(provider);
  }

  public static CategoriesNodeBuilder newInstance(CategoriesDependencies.ParentComponent session) {
    return new CategoriesNodeBuilder(session);
  }

  @Override
  public CategoriesNodeBuilder get() {
    return newInstance(provider.get());
  }
}
