package app.transactiondetails2;

import account.selection.AccountDataSource;
import app.common.ViewManager;
import app.factories.wire.AccountNode;
import app.factories.wire.CodecFactory;
import app.factories.wire.TransactionDetailsPresenter;
import app.factories.wire.TransactionDetailsInfoViewState;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview4.EnrichedTransaction;
import app.router.ResultMapper;
import b40.o_2;
import com.belleto.mobile.business.overview.plugins.transaction.info.TransactionDetailsInfoInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The transaction details' info plug-in ({@link TransactionDetailsScreen}:
 * TransactionDetailsInfoBuilder builds it for the details' list), written by hand in the form that
 * Dagger generates for a subcomponent of the transaction details: TransactionDetailsInfoInteractorImpl
 * over the details' transaction and its account's summary, its router AccountNode, and
 * TransactionDetailsPresenter, whose rows (from, to, description, reference number) the list shows
 * with TransactionDetailsInfoView.
 */
public final class TransactionDetailsInfoComponentImpl implements TransactionDetailsScreen {
  private final Provider<TransactionDetailsInfoInteractorImpl> interactorProvider;

  private final Provider<AccountNode> routerProvider;

  private final Provider<TransactionDetailsPresenter> presenterProvider;

  private TransactionDetailsInfoComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(() -> new TransactionDetailsInfoInteractorImpl(
        builder.accounts.get(), builder.transactionId, builder.transactionDetails));
    this.routerProvider = DoubleCheck.provider(
        () -> new AccountNode(interactorProvider.get(), builder.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(() -> CodecFactory.newInstance(interactorProvider.get()));
  }

  @Override
  public AccountNode getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        TransactionDetailsInfoViewState.class, TransactionDetailsFeatureProvider.INSTANCE.createFeature());
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that TransactionDetailsInfoBuilder builds through, made by the transaction details
   * for their transaction: the accounts, the transaction's id, its enriched form and the view
   * manager.
   */
  public static final class Builder implements TransactionDetailsScreen.Builder {
    private final Provider<? extends AccountDataSource> accounts;

    private final String transactionId;

    private final ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore viewStateStore;

    public Builder(Provider<? extends AccountDataSource> accounts, String transactionId,
        ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails,
        Provider<ViewManager> viewManager) {
      this.accounts = accounts;
      this.transactionId = transactionId;
      this.transactionDetails = transactionDetails;
      this.viewManager = viewManager;
    }

    @Override
    public TransactionDetailsScreen.Builder withViewStateStore(ListPluginViewStateStore viewStateStore) {
      this.viewStateStore = viewStateStore;
      return this;
    }

    @Override
    public TransactionDetailsScreen build() {
      if (viewStateStore == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new TransactionDetailsInfoComponentImpl(this);
    }
  }
}
