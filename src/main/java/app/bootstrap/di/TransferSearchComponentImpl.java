package app.bootstrap.di;

import android.app.Application;
import app.architect.PresenterFactory;
import app.bootstrap.ResolverFactory;
import app.bootstrap.SearchResultView;
import app.bootstrap.SearchRouter;
import app.bootstrap.TransferSearchPresenter;
import app.bootstrap.TransferSearchView;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import com.belleto.mobile.business.transfer.search.TransferSearchInteractorImpl;
import dagger.internal.DoubleCheck;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import transfer.search.KeyedItem;
import transfer.search.PaymentScreen;
import transfer.search.TransferSearchInteractorFactory;

/**
 * The transfer search's component ({@link TransferSearchComponent}), written by hand in the form
 * that Dagger generates for a subcomponent, over the first commit's factories: its state is the
 * search router (SearchRouter) over TransferSearchInteractorImpl, which asks each search plug-in
 * (its keyed items: the remote search at the bank) for results and hands a chosen recipient to the
 * listener. The screen (TransferSearchView, layout transfer_search_screen) shows the results
 * through TransferSearchPresenter. Each build makes a new component.
 */
public final class TransferSearchComponentImpl implements TransferSearchComponent {
  private final Provider<SearchRouter> routerProvider;

  private TransferSearchComponentImpl(Parent parent, PaymentScreen listener) {
    Provider<TransferSearchInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> TransferSearchInteractorFactory.newInstance(listener, parent.searchPlugins.get()));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        new TransferSearchView(parent.backClicks.get()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> TransferSearchModule.provideViewDetails(Collections.<Class<?>, PresenterFactory>singletonMap(
            SearchResultView.class, app.bootstrap.AppInitializerFactory.newInstance(
                parent.application.get(), interactorProvider.get())), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ResolverFactory.newInstance(
        interactorProvider.get(), viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public SearchRouter getState() {
    return routerProvider.get();
  }

  /**
   * What the transfer search takes from the transfer screen's scope: the application (texts), the
   * view manager, the back presses that close it and its search plug-ins.
   */
  public static final class Parent {
    final Provider<Application> application;

    final Provider<ViewManager> viewManager;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<List<KeyedItem>> searchPlugins;

    public Parent(Provider<Application> application, Provider<ViewManager> viewManager,
        Provider<? extends Observable<Unit>> backClicks, Provider<List<KeyedItem>> searchPlugins) {
      this.application = application;
      this.viewManager = viewManager;
      this.backClicks = backClicks;
      this.searchPlugins = searchPlugins;
    }
  }

  /** The builder that TransferSearchBuilder builds the component through. */
  public static final class Builder implements TransferSearchComponent.Builder {
    private final Parent parent;

    private PaymentScreen listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withListener(PaymentScreen listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public TransferSearchComponent build() {
      if (listener == null) {
        throw new IllegalStateException(PaymentScreen.class.getCanonicalName() + " must be set");
      }
      return new TransferSearchComponentImpl(parent, listener);
    }
  }
}
