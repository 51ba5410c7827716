package app.ownaccount.di;

import account.selection.AccountService;
import android.app.Application;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.factories.network.ContextFactory;
import app.factories.network.NetworkClientFactory;
import app.factories.network.OwnAccountAmountView;
import app.factories.network.PaymentToOwnAccountPresenter;
import app.factories.network.ServiceFactory;
import app.paymentexecution.PaymentExecutionNodeBuilder;
import business.ownaccount.PaymentListener;
import com.belleto.mobile.business.transfer.payment.ownaccount.PaymentToOwnAccountInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import paymentflow.PaymentExecutionComponent;

/**
 * The payment to an own account, written by hand in the form of Dagger's generated subcomponents:
 * one PaymentToOwnAccountInteractorImpl (the accounts to pay from, their balances, the payment to
 * the recipient account), its presenter, the amount sheet (OwnAccountAmountDialog, a dialog of its
 * own) and the router (PaymentExecutionPresenter), which confirms and executes the payment through
 * the payment execution's component and hands its result to the interactor.
 */
public final class PaymentToOwnAccountComponentImpl implements PaymentToOwnAccountComponent {
  private final Provider<Router> routerProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private PaymentToOwnAccountComponentImpl(Parent parent, String accountId, PaymentListener listener) {
    final Provider<PaymentToOwnAccountInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        new PaymentToOwnAccountInteractorImpl(parent.accountService.get(), parent.selectedCustomer.get(),
            accountId, listener));
    final Provider<PaymentToOwnAccountPresenter> presenterProvider =
        DoubleCheck.provider(ContextFactory.create((Provider) interactorProvider));
    final Provider<ViewDetails> viewDetailsProvider = () -> ViewDetails.Companion.Dialog(
        Collections.<Class<?>, PresenterFactory>singletonMap(OwnAccountAmountView.class, presenterProvider.get()),
        () -> Collections.<ViewListener>singleton(ServiceFactory.newInstance()));
    this.routerProvider = DoubleCheck.provider((Provider) NetworkClientFactory.create(parent.application,
        () -> new PaymentExecutionNodeBuilder(parent.paymentExecutionBuilder.get()),
        (Provider) interactorProvider, (Provider) interactorProvider, viewDetailsProvider,
        parent.viewManager));
  }

  @Override
  public Router node() {
    return routerProvider.get();
  }

  /**
   * What the payment takes from the customer's scope: the accounts, the selected customer, the
   * application, the payment execution's component and the view manager.
   */
  public static final class Parent {
    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<Application> application;

    final Provider<? extends PaymentExecutionComponent.Builder> paymentExecutionBuilder;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<AccountService> accountService, Provider<SelectedCustomer> selectedCustomer,
        Provider<Application> application,
        Provider<? extends PaymentExecutionComponent.Builder> paymentExecutionBuilder,
        Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.application = application;
      this.paymentExecutionBuilder = paymentExecutionBuilder;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements PaymentToOwnAccountComponent.Builder {
    private final Parent parent;

    private String accountId;

    private PaymentListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder accountId(String accountId) {
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    @Override
    public Builder listener(PaymentListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PaymentToOwnAccountComponent build() {
      Preconditions.checkBuilderRequirement(accountId, String.class);
      Preconditions.checkBuilderRequirement(listener, PaymentListener.class);
      return new PaymentToOwnAccountComponentImpl(parent, accountId, listener);
    }
  }
}
