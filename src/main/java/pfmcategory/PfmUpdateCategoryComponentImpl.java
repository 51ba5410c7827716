package pfmcategory;

import app.architect.Router;
import app.category.CategoryActionView;
import app.common.ViewManager;
import app.factory.pfmupdatecategory.PfmUpdateCategoryInteractorFactory;
import app.inject.base.PfmCategoryChangeService;
import app.inject.base.ServiceFactory;
import app.wiring.settings.PresenterFactory;
import javax.inject.Provider;

/**
 * The PFM category update's component ({@link PfmUpdateCategoryComponent}: PfmUpdateCategoryBuilder
 * builds it for the category picked in the selection), written by hand in the form that Dagger
 * generates: its router PfmUpdateCategoryController over PfmUpdateCategoryInteractorImpl, which
 * sends the transaction's new category to the bank (PfmCategoryChangeRepository) and tells the
 * selection the outcome.
 */
public final class PfmUpdateCategoryComponentImpl implements PfmUpdateCategoryComponent {
  private final Router router;

  private PfmUpdateCategoryComponentImpl(Builder builder) {
    this.router = PresenterFactory.newInstance(PfmUpdateCategoryInteractorFactory.newInstance(
        ServiceFactory.provideInstance(builder.service.get()), builder.transactionId,
        builder.categoryId, builder.listener), builder.viewManager.get());
  }

  @Override
  public Router router() {
    return router;
  }

  /** Made by the transaction details for their transaction; the selection sets the category and its listener. */
  public static final class Builder implements PfmUpdateCategoryComponent.HandlerSource {
    private final String transactionId;

    private final Provider<PfmCategoryChangeService> service;

    private final Provider<ViewManager> viewManager;

    private Long categoryId;

    private CategoryActionView listener;

    public Builder(String transactionId, Provider<PfmCategoryChangeService> service,
        Provider<ViewManager> viewManager) {
      this.transactionId = transactionId;
      this.service = service;
      this.viewManager = viewManager;
    }

    @Override
    public PfmUpdateCategoryComponent.HandlerSource categoryId(long categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    @Override
    public PfmUpdateCategoryComponent.HandlerSource listener(CategoryActionView listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PfmUpdateCategoryComponent build() {
      if (categoryId == null || listener == null) {
        throw new IllegalStateException("the category id and the listener must be set");
      }
      return new PfmUpdateCategoryComponentImpl(this);
    }
  }
}
