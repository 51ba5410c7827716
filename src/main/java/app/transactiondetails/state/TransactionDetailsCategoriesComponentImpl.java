package app.transactiondetails.state;

import app.common.ViewManager;
import app.di.categories.CategoriesDependencies;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview4.EnrichedTransaction;
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder;
import app.pfm.split.PfmSplitCategoryNodeBuilder;
import app.router.ResultMapper;
import app.wiring.settings.PfmUpdateCategoryBuilder;
import b40.o_2;
import com.belleto.mobile.business.overview.plugins.transaction.categories.TransactionDetailsCategoriesInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;

/**
 * The rewritten transaction details' categories plug-in (CategoriesNodeBuilder builds it for the
 * details' list), written by hand in the form that Dagger generates for a subcomponent of the
 * details: TransactionDetailsCategoriesInteractorImpl over the details' transaction, whose change
 * asks the list for a full refresh; its router CategoriesRouter (the PFM select-category, update
 * and split screens) and CategoriesPresenter, whose header and category rows SplitCategoryViewHolder
 * and ExpenseCategoryViewHolder show.
 */
public final class TransactionDetailsCategoriesComponentImpl implements PluginContentFactory<CategoriesRouter> {
  private final Provider<TransactionDetailsCategoriesInteractorImpl> interactorProvider;

  private final Provider<CategoriesRouter> routerProvider;

  private final Provider<CategoriesPresenter> presenterProvider;

  private TransactionDetailsCategoriesComponentImpl(Builder builder, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> app.di.transactiondetails.TransactionDetailsCategoriesInteractorFactory
        .newInstance(builder.transactionId, builder.transactionDetails, listener::requestFullRefresh));
    this.routerProvider = DoubleCheck.provider(TransferInteractorFactory.create(builder.selectCategory,
        builder.updateCategory, builder.splitCategory, interactorProvider::get, interactorProvider::get,
        interactorProvider::get, builder.viewManager));
    this.presenterProvider = DoubleCheck.provider(
        TransferServiceFactory.create(interactorProvider::get, () -> listener));
  }

  @Override
  public CategoriesRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    Map<Class<?>, ViewHolderFactory<?, ?>> viewTypes = new LinkedHashMap<>();
    viewTypes.put(ViewState.HeaderViewState.class, new ViewHolderFactory<>(
        R.layout.item_transaction_details_categories_header, true, SplitCategoryViewHolder::new));
    viewTypes.put(ViewState.CategoryViewState.class, new ViewHolderFactory<>(
        R.layout.item_transaction_details_category, true, ExpenseCategoryViewHolder::new));
    return viewTypes;
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that CategoriesNodeBuilder builds through, made by the transaction details for
   * their transaction: its id and enriched form, the PFM screens' builders and the view manager.
   */
  public static final class Builder implements CategoriesDependencies.ParentComponent {
    private final String transactionId;

    private final ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails;

    private final Provider<PfmSelectCategoryNodeBuilder> selectCategory;

    private final Provider<PfmUpdateCategoryBuilder> updateCategory;

    private final Provider<PfmSplitCategoryNodeBuilder> splitCategory;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore listener;

    public Builder(String transactionId,
        ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails,
        Provider<PfmSelectCategoryNodeBuilder> selectCategory,
        Provider<PfmUpdateCategoryBuilder> updateCategory,
        Provider<PfmSplitCategoryNodeBuilder> splitCategory, Provider<ViewManager> viewManager) {
      this.transactionId = transactionId;
      this.transactionDetails = transactionDetails;
      this.selectCategory = selectCategory;
      this.updateCategory = updateCategory;
      this.splitCategory = splitCategory;
      this.viewManager = viewManager;
    }

    @Override
    public CategoriesDependencies.ParentComponent listener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new TransactionDetailsCategoriesComponentImpl(this, listener);
    }
  }
}
