/*
 * Assembles the credit limit node from a Builder that holds the parent scope's providers and the
 * two inputs that build() requires. The constructor only wires lazy providers, so nothing is
 * created until the router is first requested. That first request makes the interactor, then the
 * presenter over that same interactor, then the router with a frame view factory. Each component
 * keeps one interactor and one router for its lifetime, and each call to Builder.build() gives a
 * new pair.
 */
package app.creditlimit;

import account.selection.AccountService;
import android.app.Application;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.CustomerListView;
import app.flow2.FlowExecutionSource;
import app.overview.creditlimit.CreditLimitListener;
import app.root.RootInteractor;
import com.belleto.mobile.business.overview.pelrenix.PelreNixInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import pelrenix.CreditLimitRouter;
import pelrenix.CreditLimitViewContract;
import pelrenix.StorageCacheFactory;
import pelrenix.StorageEmptyFactory;
import pelrenix.StorageSyncFactory;

/**
 * The credit limit node's component (pelrenix.CreditLimitBuilder), written in the form of Dagger's
 * generated subcomponents: one interactor over the account service and the customers for the
 * account it is built with, which tells the listener when it closes; the dialog's presenter; and a
 * new credit limit dialog (CreditLimitView2) each time the node's view is created, in a plain frame.
 */
public final class CreditLimitComponentImpl implements CreditLimitComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the interactor and every later get()
   * returns the same one; the presenter and the router both reach it through this provider.
   */
  private final Provider<PelreNixInteractorImpl> interactorProvider;

  private final Provider<CreditLimitRouter> routerProvider;

  private CreditLimitComponentImpl(Builder parent, String accountId, CreditLimitListener listener) {
    // The parent's account service and customer list are fetched here, on first use, not when the
    // component is built.
    this.interactorProvider = DoubleCheck.provider(() -> new PelreNixInteractorImpl(
        parent.accountServiceProvider.get(), parent.customerListProvider.get(), accountId, listener));
    // Takes interactorProvider::get rather than an interactor, so the presenter sees the same
    // memoized instance as the router.
    final Provider<pelrenix.CreditLimitPresenter> presenterProvider = DoubleCheck.provider(
        StorageCacheFactory.create(parent.applicationProvider, interactorProvider::get));
    // Not memoized: each get() makes a new single-element set holding a new StorageEmptyFactory
    // instance.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(StorageEmptyFactory.newInstance());
    this.routerProvider = DoubleCheck.provider(() -> {
      // The view factory finds the presenter by contract class; only CreditLimitViewContract is
      // mapped.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(CreditLimitViewContract.class, presenterProvider.get());
      return StorageSyncFactory.newInstance(parent.flowExecutionSourceProvider.get(),
          interactorProvider.get(), new ViewDetails.FrameLayoutViewFactory(presenters, viewsProvider),
          parent.viewManagerProvider.get());
    });
  }

  /**
   * getState, getRouter and router all return the one router held by routerProvider.
   */
  @Override
  public CreditLimitRouter getState() {
    return routerProvider.get();
  }

  @Override
  public CreditLimitRouter getRouter() {
    return routerProvider.get();
  }

  @Override
  public CreditLimitRouter router() {
    return routerProvider.get();
  }

  public static final class Builder implements CreditLimitComponent.Builder {
    private final Provider<Application> applicationProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<CustomerListView> customerListProvider;

    private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

    private final Provider<ViewManager> viewManagerProvider;

    private String accountId;

    private CreditLimitListener listener;

    public Builder(Provider<Application> applicationProvider,
        Provider<AccountService> accountServiceProvider,
        Provider<CustomerListView> customerListProvider,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.accountServiceProvider = accountServiceProvider;
      this.customerListProvider = customerListProvider;
      this.flowExecutionSourceProvider = flowExecutionSourceProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder withCustomerId(String customerId) {
      // The customer id is kept as the account id handed to the interactor; a null argument throws
      // here at once rather than at build().
      this.accountId = Preconditions.checkNotNull(customerId);
      return this;
    }

    @Override
    public Builder withInput(CreditLimitListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public CreditLimitComponent build() {
      // Both inputs are required: if either was never set, build() throws IllegalStateException
      // naming its type.
      Preconditions.checkBuilderRequirement(accountId, String.class);
      Preconditions.checkBuilderRequirement(listener, CreditLimitListener.class);
      // The builder itself is passed as parent, so the component reads the providers given to the
      // Builder constructor.
      return new CreditLimitComponentImpl(this, accountId, listener);
    }
  }
}
