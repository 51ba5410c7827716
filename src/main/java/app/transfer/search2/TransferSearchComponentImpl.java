package app.transfer.search2;

import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.login.di.LoginPresenter;
import app.login.di.SecurityConfigFactory;
import app.storage.TransferRemoteSearchInteractorFactory;
import app.transfer.search.TransferSearchRepositoryImpl;
import app.transfer.search.TransferSearchService;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The transfer search's remote plug-in ({@link TransferSearchComponent}, built through
 * TransferRemoteSearchFeature's builder), written by hand in the form that Dagger generates: its
 * state is a view-less router (LoginPresenter) over TransferRemoteSearchInteractorImpl, which asks
 * the bank's search (TransferSearchRepositoryImpl over the GraphQL search) for the selected
 * customer's past payees and the bank's customers.
 */
public final class TransferSearchComponentImpl implements TransferSearchComponent {
  private final Provider<LoginPresenter> routerProvider;

  private TransferSearchComponentImpl(Parent parent) {
    this.routerProvider = DoubleCheck.provider(SecurityConfigFactory.create(
        TransferRemoteSearchInteractorFactory.create(
            () -> new TransferSearchRepositoryImpl(parent.searchService.get(), parent.moshi.get()),
            parent.selectedCustomer)::get,
        parent.viewManager));
  }

  @Override
  public LoginPresenter getState() {
    return routerProvider.get();
  }

  /** What the remote search takes: the bank's search service, its JSON mapper, the customer. */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<TransferSearchService> searchService;

    final Provider<Moshi> moshi;

    final Provider<SelectedCustomer> selectedCustomer;

    public Parent(Provider<ViewManager> viewManager, Provider<TransferSearchService> searchService,
        Provider<Moshi> moshi, Provider<SelectedCustomer> selectedCustomer) {
      this.viewManager = viewManager;
      this.searchService = searchService;
      this.moshi = moshi;
      this.selectedCustomer = selectedCustomer;
    }
  }

  public static final class Factory implements TransferSearchComponent.Factory {
    private final Parent parent;

    public Factory(Parent parent) {
      this.parent = parent;
    }

    @Override
    public TransferSearchComponent createComponent() {
      return new TransferSearchComponentImpl(parent);
    }
  }
}
