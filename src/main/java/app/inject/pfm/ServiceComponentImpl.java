package app.inject.pfm;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.category.CategoryActionView;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.factories.pfm2.DetailsView;
import app.factories.pfm2.PfmSelectCategoryInteractorFactory;
import app.pfm.PfmSuggestedCategoriesRepository;
import app.pfm.PfmSuggestedCategoriesService;
import app.pfm.selectcategory.DispatcherFactory;
import app.pfm.selectcategory.ParserFactory;
import app.pfm.selectcategory.PfmSelectCategoryView;
import app.pfm.selectcategory.ProcessorFactory;
import app.zenrivia.PfmCategory;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.pfm.select.PfmSelectCategoryInteractorImpl;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lv.belleto.mobile.R;

/**
 * The PFM category selection's component ({@link ServiceComponent}: PfmSelectCategoryNodeBuilder
 * builds it for a transaction's details), written by hand in the form that Dagger generates: its
 * router is PfmCategoryNode (ProcessorFactory) over PfmSelectCategoryInteractorImpl, which starts the
 * bank's suggested categories for the transaction and lists the PFM categories by group; the screen
 * (SelectCategoryFragment, layout view_pfm_select_category) with PfmSelectCategoryPresenter. A
 * picked category attaches the action node that the builder is given (the category's update).
 */
public final class ServiceComponentImpl implements ServiceComponent {
  private final Router router;

  private ServiceComponentImpl(Parent parent, Set<PfmCategory> selectedCategories,
      Function2<Long, CategoryActionView, Router> actionNodeBuilder, DetailsView listener) {
    SplitCategoriesSource categories = parent.categories.get();
    PfmSelectCategoryInteractorImpl interactor = PfmSelectCategoryInteractorFactory.newInstance(
        categories, new PfmSuggestedCategoriesRepository(parent.suggestedCategoriesService.get(), categories),
        parent.selectedCustomer.get(), parent.transactionId, listener);
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ParserFactory.newInstance(o_2.from(parent.backClicks.get())));
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_pfm_select_category,
        Priority.NORMAL, Collections.<Class<?>, PresenterFactory>singletonMap(PfmSelectCategoryView.class,
            DispatcherFactory.newInstance(interactor, selectedCategories)), views);
    this.router = ProcessorFactory.newInstance(actionNodeBuilder, interactor, interactor, viewDetails,
        parent.viewManager.get());
  }

  @Override
  public Router build() {
    return router;
  }

  /** What the selection takes from the transaction details: the transaction, the categories, the bank's suggestions, the customer, the back presses and the view manager. */
  public static final class Parent {
    final String transactionId;

    final Provider<? extends SplitCategoriesSource> categories;

    final Provider<PfmSuggestedCategoriesService> suggestedCategoriesService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(String transactionId, Provider<? extends SplitCategoriesSource> categories,
        Provider<PfmSuggestedCategoriesService> suggestedCategoriesService,
        Provider<SelectedCustomer> selectedCustomer, Provider<? extends Observable<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.transactionId = transactionId;
      this.categories = categories;
      this.suggestedCategoriesService = suggestedCategoriesService;
      this.selectedCustomer = selectedCustomer;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that PfmSelectCategoryNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements ServiceComponent.Builder {
    private final Parent parent;

    private Set<PfmCategory> selectedCategories = Collections.emptySet();

    private Function2<Long, CategoryActionView, Router> actionNodeBuilder;

    private DetailsView listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public ServiceComponent.Builder setSelectedCategories(Set<PfmCategory> selectedCategories) {
      this.selectedCategories = selectedCategories;
      return this;
    }

    @Override
    public ServiceComponent.Builder setActionNodeBuilder(
        Function2<? super Long, ? super CategoryActionView, ? extends Router> actionNodeBuilder) {
      this.actionNodeBuilder = actionNodeBuilder::invoke;
      return this;
    }

    @Override
    public ServiceComponent.Builder setListener(DetailsView listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public ServiceComponent build() {
      if (actionNodeBuilder == null || listener == null) {
        throw new IllegalStateException("the action node builder and the listener must be set");
      }
      return new ServiceComponentImpl(parent, selectedCategories, actionNodeBuilder, listener);
    }
  }
}
