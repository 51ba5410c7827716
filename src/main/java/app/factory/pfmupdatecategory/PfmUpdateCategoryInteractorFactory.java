package app.factory.pfmupdatecategory;

import a40.d_2;

import app.category.CategoryActionView;

import com.belleto.mobile.business.overview.pfm.update.PfmUpdateCategoryInteractorImpl;

import f50.a_2;

/**
 * Supplies PfmUpdateCategoryInteractorImpl. The String and Long providers feed the interactor's
 * second and third arguments.
 */
public final class PfmUpdateCategoryInteractorFactory implements d_2<PfmUpdateCategoryInteractorImpl> {
  public final a_2<StatementRepository> categoryProvider;

  public final a_2<String> nameProvider;

  public final a_2<Long> idProvider;

  public final a_2<CategoryActionView> dataProvider;

  public PfmUpdateCategoryInteractorFactory(a_2<StatementRepository> categoryProvider, a_2<String> nameProvider,
      a_2<Long> idProvider, a_2<CategoryActionView> dataProvider) {
    this.categoryProvider = categoryProvider;
    this.nameProvider = nameProvider;
    this.idProvider = idProvider;
    this.dataProvider = dataProvider;
  }

  public static PfmUpdateCategoryInteractorFactory create(a_2<StatementRepository> categoryProvider,
      a_2<String> nameProvider, a_2<Long> idProvider, a_2<CategoryActionView> dataProvider) {
    return new PfmUpdateCategoryInteractorFactory(categoryProvider, nameProvider, idProvider, dataProvider);
  }

  public static PfmUpdateCategoryInteractorImpl newInstance(StatementRepository categoryService,
      String transactionId, long nodeId, CategoryActionView adapter) {
    return new PfmUpdateCategoryInteractorImpl(categoryService, transactionId, nodeId, adapter);
  }

  @Override
  public PfmUpdateCategoryInteractorImpl get() {
    // longValue() unboxes the Long, so a null from idProvider throws NullPointerException here,
    // before the interactor is built.
    return newInstance(categoryProvider.get(), nameProvider.get(), idProvider.get().longValue(), dataProvider.get());
  }
}
