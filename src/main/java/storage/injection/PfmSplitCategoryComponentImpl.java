package storage.injection;

import amount.SplitAmountNodeBuilder;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factory.pfm.Dismissible;
import app.factory.pfm.PfmZenriViaInteractorFactory;
import app.overview4.EnrichedTransaction;
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder;
import app.pfm.split.PfmSplitCategoryPresenter;
import app.pfm.split.PfmSplitCategoryRouter;
import app.pfm.split.PfmSplitCategoryScreen;
import app.pfm.split.PfmSplitCategoryView;
import app.router.ResultMapper;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.pfm.split.PfmZenriViaInteractorImpl;
import dagger.internal.Preconditions;
import functional.util.Optional;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The PFM split's component ({@link PfmSplitCategoryComponent}: PfmSplitCategoryNodeBuilder builds it for a
 * transaction's details), written by hand in the form that Dagger generates:
 * PfmZenriViaInteractorImpl over the transaction and the PFM categories; its router
 * PfmSplitCategoryRouter, which opens the category selection for a new split and the split amount
 * (MoneyComponent) for a category; the screen (PfmSplitCategoryScreen, layout view_pfm_split_category)
 * with PfmSplitCategoryPresenter.
 */
public final class PfmSplitCategoryComponentImpl implements PfmSplitCategoryComponent {
  private final Router router;

  private PfmSplitCategoryComponentImpl(Parent parent, Dismissible listener) {
    PfmZenriViaInteractorImpl interactor = PfmZenriViaInteractorFactory.newInstance(parent.categories.get(),
        parent.transactionId, parent.transactionDetails, listener);
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        new PfmSplitCategoryScreen(o_2.from(parent.backClicks.get())));
    ViewDetails viewDetails = ModuleRegistryFactory.provide(Collections.<Class<?>, PresenterFactory>singletonMap(
        PfmSplitCategoryView.class, new PfmSplitCategoryPresenter(interactor)), views);
    this.router = new PfmSplitCategoryRouter(parent.selectCategory.get(), parent.splitAmount.get(), interactor,
        interactor, interactor, viewDetails, parent.viewManager.get());
  }

  @Override
  public Router router() {
    return router;
  }

  /** What the split takes from the transaction details: the transaction, the categories, the screens it opens, the back presses and the view manager. */
  public static final class Parent {
    final String transactionId;

    final ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails;

    final Provider<? extends SplitCategoriesSource> categories;

    final Provider<PfmSelectCategoryNodeBuilder> selectCategory;

    final Provider<SplitAmountNodeBuilder> splitAmount;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(String transactionId,
        ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails,
        Provider<? extends SplitCategoriesSource> categories,
        Provider<PfmSelectCategoryNodeBuilder> selectCategory, Provider<SplitAmountNodeBuilder> splitAmount,
        Provider<? extends Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.transactionId = transactionId;
      this.transactionDetails = transactionDetails;
      this.categories = categories;
      this.selectCategory = selectCategory;
      this.splitAmount = splitAmount;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that PfmSplitCategoryNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements PfmSplitCategoryComponent.Builder {
    private final Parent parent;

    private Dismissible listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public PfmSplitCategoryComponent.Builder listener(Dismissible listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PfmSplitCategoryComponent build() {
      Preconditions.checkBuilderRequirement(listener, Dismissible.class);
      return new PfmSplitCategoryComponentImpl(parent, listener);
    }
  }
}
