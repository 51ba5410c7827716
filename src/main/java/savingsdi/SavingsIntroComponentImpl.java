/*
 * Builds the savings node's router once, on the first router() call, and returns that instance
 * after. The builder carries seven providers from the parent component and the required listener.
 * The component's constructor wires them into a memoized interactor and a memoized node.
 */
package savingsdi;

import account.selection.AccountDataSource;
import app.architect.Router;
import app.domain.UrlComponents;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.prisadex.SavingsIntroBuilder;
import app.root.RootInteractor;
import app.router.ResultMapper;
import app.savings.SavingsInteractorFactory;
import app.savings.SavingsOpener;
import app.savings.intro.SavingsIntroNode;
import b40.w_2;
import com.belleto.mobile.business.services.savings.SavingsInteractorImpl;
import app.common.ViewManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ibank.IbankProductType;
import javax.inject.Provider;

/**
 * The savings node's component (SavingsIntroNodeBuilder), written in the form of Dagger's generated
 * subcomponents: one interactor over the customer's accounts and the listener that opens the
 * savings, and the node that shows the savings intro (SavingsIntroBuilder) with the interactor as the
 * intro's listener.
 */
public final class SavingsIntroComponentImpl implements SavingsIntroComponent {
  private final Provider<SavingsIntroNode> routerProvider;

  private SavingsIntroComponentImpl(Builder parent, SavingsOpener listener) {
    // A local, not a field, because only the router lambda below uses it; DoubleCheck makes the
    // interactor once. The bound references parent.x::get fix which providers are used now and
    // hand the factory providers rather than values. The listener is captured from the constructor
    // argument.
    final Provider<SavingsInteractorImpl> interactorProvider = DoubleCheck.provider(
        SavingsInteractorFactory.create(parent.accountDataSourceProvider::get,
            parent.customerProfileRepositoryProvider::get, parent.ibankUrlProvider::get,
            parent.selectedCustomerProvider::get, () -> listener));
    // The same cached interactor fills two parameters of the node. The flow manager, intro builder
    // and view manager are fetched when the node is made.
    this.routerProvider = DoubleCheck.provider(() -> new SavingsIntroNode(
        parent.flowManagerProvider.get(), parent.introBuilderProvider.get(),
        interactorProvider.get(), interactorProvider.get(), parent.viewManagerProvider.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  public static final class Builder implements SavingsIntroComponent.Builder {
    /**
     * Package-private so the component's constructor can read the providers directly.
     */
    final Provider<AccountDataSource> accountDataSourceProvider;

    final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

    final Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> ibankUrlProvider;

    final Provider<SelectedCustomer> selectedCustomerProvider;

    final Provider<FlowExecutionSource<RootInteractor>> flowManagerProvider;

    final Provider<SavingsIntroBuilder> introBuilderProvider;

    final Provider<ViewManager> viewManagerProvider;

    private SavingsOpener listener;

    public Builder(Provider<AccountDataSource> accountDataSourceProvider,
        Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
        Provider<ResultMapper<IbankProductType, w_2<UrlComponents>>> ibankUrlProvider,
        Provider<SelectedCustomer> selectedCustomerProvider,
        Provider<FlowExecutionSource<RootInteractor>> flowManagerProvider,
        Provider<SavingsIntroBuilder> introBuilderProvider, Provider<ViewManager> viewManagerProvider) {
      this.accountDataSourceProvider = accountDataSourceProvider;
      this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
      this.ibankUrlProvider = ibankUrlProvider;
      this.selectedCustomerProvider = selectedCustomerProvider;
      this.flowManagerProvider = flowManagerProvider;
      this.introBuilderProvider = introBuilderProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(SavingsOpener listener) {
      // Throws NullPointerException on null.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SavingsIntroComponent build() {
      // Throws IllegalStateException if listener was never set, so the interactor's listener
      // provider never returns null.
      Preconditions.checkBuilderRequirement(listener, SavingsOpener.class);
      return new SavingsIntroComponentImpl(this, listener);
    }
  }
}
