package app.transfer.search2;

import app.architect.Router;
import app.common.ViewManager;
import app.factories.router.PresenterFactory;
import app.factories.router.ScreenPresenter;
import app.transfer.history.TransferHistorySearchInteractorFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import providedcomponent.ProvidedComponent;
import state.StateHolder;
import transfer.search2.SearchKeywordFactory;

/**
 * The transfer search's history plug-in (TransferHistorySearchFeature, through
 * app.factories.router.RouterFactory's ComponentProvider), written by hand in the form that Dagger
 * generates: its state is a view-less router (ScreenPresenter) over
 * TransferHistorySearchInteractorImpl, which keeps the searched keywords in the database
 * (transfer.search2.TransferSearchKeywordRepository).
 */
public final class TransferHistorySearchComponentImpl implements StateHolder<Router> {
  private final Provider<ScreenPresenter> routerProvider;

  private TransferHistorySearchComponentImpl(Provider<ViewManager> viewManager) {
    this.routerProvider = DoubleCheck.provider(PresenterFactory.create(
        TransferHistorySearchInteractorFactory.create(SearchKeywordFactory::newSearchStore)::get, viewManager));
  }

  @Override
  public Router getState() {
    return routerProvider.get();
  }

  public static final class Builder implements ProvidedComponent.ComponentBuilder {
    private final Provider<ViewManager> viewManager;

    public Builder(Provider<ViewManager> viewManager) {
      this.viewManager = viewManager;
    }

    @Override
    public StateHolder<Router> build() {
      return new TransferHistorySearchComponentImpl(viewManager);
    }
  }
}
