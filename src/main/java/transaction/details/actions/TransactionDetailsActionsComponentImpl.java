package transaction.details.actions;

import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.transactiondetails.TransactionDetailsActionsInteractorFactory;
import app.overview4.EnrichedTransaction;
import app.root.RootInteractor;
import app.router.ResultMapper;
import b40.o_2;
import com.belleto.mobile.business.overview.plugins.transaction.actions.TransactionDetailsActionsInteractorImpl;
import component.TransactionDetailsActionsComponent;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;

/**
 * The rewritten transaction details' actions plug-in ({@link TransactionDetailsActionsComponent}:
 * TransactionDetailsActionsBuilder builds it for the details' list), written by hand in the form
 * that Dagger generates for a subcomponent of the details: TransactionDetailsActionsInteractorImpl
 * over the details' transaction and the selected customer, its router PaymentFlowRouter (the
 * payment form and payment request flows) and TransactionDetailsActionsPresenter, whose row
 * TransactionDetailsActionsScreen shows (layout item_transaction_details_actions).
 */
public final class TransactionDetailsActionsComponentImpl implements TransactionDetailsActionsComponent {
  private final Provider<TransactionDetailsActionsInteractorImpl> interactorProvider;

  private final Provider<PaymentFlowRouter> routerProvider;

  private final Provider<TransactionDetailsActionsPresenter> presenterProvider;

  private TransactionDetailsActionsComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(TransactionDetailsActionsInteractorFactory.create(
        builder.featureRepository, () -> builder.transactionId, () -> builder.transactionDetails,
        builder.selectedCustomer));
    this.routerProvider = DoubleCheck.provider(ChartFactory.create(builder.flowExecutionSource,
        interactorProvider::get, builder.viewManager));
    this.presenterProvider = DoubleCheck.provider(ExporterFactory.create(interactorProvider::get));
  }

  @Override
  public PaymentFlowRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        TransactionDetailsActionsViewState.class, new ViewHolderFactory<>(
            R.layout.item_transaction_details_actions, true, TransactionDetailsActionsScreen::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that TransactionDetailsActionsBuilder builds through, made by the transaction
   * details for their transaction: the features, the transaction's id and its enriched form, the
   * selected customer, the flows it opens and the view manager.
   */
  public static final class Builder implements TransactionDetailsActionsComponent.Builder {
    private final Provider<FeatureRepository> featureRepository;

    private final String transactionId;

    private final ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore listener;

    public Builder(Provider<FeatureRepository> featureRepository, String transactionId,
        ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails,
        Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.transactionId = transactionId;
      this.transactionDetails = transactionDetails;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }

    @Override
    public TransactionDetailsActionsComponent.Builder listener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public TransactionDetailsActionsComponent build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new TransactionDetailsActionsComponentImpl(this);
    }
  }
}
