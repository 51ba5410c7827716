package app.inject.bindings2;

import amount.CacheFactory;
import amount.LoaderFactory;
import amount.SavingWithdrawNode;
import app.architect.PresenterFactory;
import app.category.CategoryActionView;
import app.common.ViewListener;
import app.common.ViewManager;
import app.pfm.split2.PfmSplitAmountInteractorFactory;
import app.prinevik.SavingWithdrawEvents;
import com.belleto.mobile.business.overview.pfm.split.amount.PfmSplitAmountInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prinevik.SavingWithdrawViewImpl;

/**
 * The PFM split amount's component ({@link MoneyComponent}: SplitAmountNodeBuilder builds it for
 * one category of a transaction's split), written by hand in the form that Dagger generates:
 * PfmSplitAmountInteractorImpl over the category's id, the most it may take and the listener; its
 * presenter (amount.SavingWithdrawPresenter) on the amount dialog (SavingWithdrawViewImpl), in the view details
 * that MoneyPresenterModule gives; its router SavingWithdrawNode.
 */
public final class MoneyComponentImpl implements MoneyComponent {
  private final Provider<SavingWithdrawNode> routerProvider;

  private MoneyComponentImpl(Provider<ViewManager> viewManager, long id, BigDecimal amount,
      CategoryActionView listener) {
    Provider<PfmSplitAmountInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> PfmSplitAmountInteractorFactory.newInstance(id, amount, listener));
    javax.inject.Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(new SavingWithdrawViewImpl());
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
          SavingWithdrawEvents.class, CacheFactory.newInstance(interactorProvider.get()));
      return LoaderFactory.newInstance(interactorProvider.get(), BindingFactory.provideValue(presenters, views),
          viewManager.get());
    });
  }

  @Override
  public SavingWithdrawNode getState() {
    return routerProvider.get();
  }

  /** The builder that SplitAmountNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements MoneyComponent.Builder {
    private final Provider<ViewManager> viewManager;

    private Long id;

    private BigDecimal amount;

    private CategoryActionView listener;

    public Builder(Provider<ViewManager> viewManager) {
      this.viewManager = viewManager;
    }

    @Override
    public Builder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Builder setCurrency(CategoryActionView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder setAmount(BigDecimal amount) {
      this.amount = Preconditions.checkNotNull(amount);
      return this;
    }

    @Override
    public MoneyComponent build() {
      Preconditions.checkBuilderRequirement(id, Long.class);
      Preconditions.checkBuilderRequirement(amount, BigDecimal.class);
      Preconditions.checkBuilderRequirement(listener, CategoryActionView.class);
      return new MoneyComponentImpl(viewManager, id, amount, listener);
    }
  }
}
