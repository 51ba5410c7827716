/*
 * Builds the category update interactor from a StatementRepository, a String, a Long and a
 * CategoryActionView. Each get call reads the four providers and passes their values to
 * newInstance, unboxing the Long on the way. Every call builds a new interactor.
 */
package app.factory.pfmupdatecategory;

import dagger.internal.Factory;

import app.category.CategoryActionView;

import com.belleto.mobile.business.overview.pfm.update.PfmUpdateCategoryInteractorImpl;

import javax.inject.Provider;

public final class PfmUpdateCategoryInteractorFactory implements Factory<PfmUpdateCategoryInteractorImpl> {
  public final Provider<StatementRepository> categoryProvider;

  /**
   * The String from this provider reaches the constructor as transactionId.
   */
  public final Provider<String> nameProvider;

  /**
   * The Long from this provider reaches the constructor as the primitive nodeId.
   */
  public final Provider<Long> idProvider;

  public final Provider<CategoryActionView> dataProvider;

  public PfmUpdateCategoryInteractorFactory(Provider<StatementRepository> categoryProvider, Provider<String> nameProvider,
      Provider<Long> idProvider, Provider<CategoryActionView> dataProvider) {
    this.categoryProvider = categoryProvider;
    this.nameProvider = nameProvider;
    this.idProvider = idProvider;
    this.dataProvider = dataProvider;
  }

  public static PfmUpdateCategoryInteractorFactory create(Provider<StatementRepository> categoryProvider,
      Provider<String> nameProvider, Provider<Long> idProvider, Provider<CategoryActionView> dataProvider) {
    return new PfmUpdateCategoryInteractorFactory(categoryProvider, nameProvider, idProvider, dataProvider);
  }

  /**
   * The fields and parameter names differ: categoryProvider supplies categoryService, nameProvider
   * supplies transactionId, idProvider supplies nodeId, and dataProvider supplies adapter. The
   * arguments are passed positionally in that order.
   */
  public static PfmUpdateCategoryInteractorImpl newInstance(StatementRepository categoryService,
      String transactionId, long nodeId, CategoryActionView adapter) {
    return new PfmUpdateCategoryInteractorImpl(categoryService, transactionId, nodeId, adapter);
  }

  @Override
  public PfmUpdateCategoryInteractorImpl get() {
    // longValue unboxes the provided Long. If idProvider yields null, this throws a
    // NullPointerException before the interactor is built.
    return newInstance(categoryProvider.get(), nameProvider.get(), idProvider.get().longValue(), dataProvider.get());
  }
}
