/*
 * Builds the saving withdrawal router from a Parent holding three session providers and two values
 * set on the builder, the account id and the listener. The private constructor memoizes the
 * interactor, the presenter made over it by ParserFactory, and the router made by LoaderFactory,
 * so a call to savingWithdrawRouter returns the same router each time. Only the view set is
 * rebuilt on every request.
 */
package data.injection;

import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.exchange.ExchangeListenerRegistry;
import app.exchange.SavingWithdrawInteractorFactory;
import app.external.ExternalActions;
import app.prinevik.SavingWithdrawEvents;
import com.belleto.mobile.business.overview.saving.withdraw.SavingWithdrawInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prinevik.LoaderFactory;
import prinevik.ParserFactory;
import prinevik.SavingWithdrawPresenter;
import prinevik.SavingWithdrawViewImpl;

/**
 * The saving withdrawal's component (SavingWithdrawBuilder), written in the form of Dagger's
 * generated subcomponents: one interactor over the savings account and the listener, its
 * presenter, and a new amount dialog each time the node's view is created.
 */
public final class SavingWithdrawComponentImpl implements SavingWithdrawComponent {
  private final Provider<SavingWithdrawInteractorImpl> interactorProvider;

  private final Provider<SavingWithdrawPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  private SavingWithdrawComponentImpl(Parent parent, String accountId,
      ExchangeListenerRegistry listener) {
    // The account service and the ExternalActions provider are passed through unchanged; the
    // account id and listener become constant providers, so the interactor is tied to one account
    // for this component's lifetime.
    this.interactorProvider = DoubleCheck.provider(SavingWithdrawInteractorFactory.create(
        parent.accountServiceProvider, parent.savingsRepositoryProvider,
        InstanceFactory.create(accountId), InstanceFactory.create(listener)));
    // Memoized so the presenter registered with the router and the router itself both sit on the
    // single interactor.
    this.presenterProvider = DoubleCheck.provider(
        () -> ParserFactory.newInstance(interactorProvider.get()));
    // Each get returns a one-element set with a new SavingWithdrawViewImpl.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new SavingWithdrawViewImpl());
    this.routerProvider = DoubleCheck.provider(() -> {
      // The presenter is registered under SavingWithdrawEvents.class; the map and view set then go
      // to SessionRegistryFactory.provide to form the view details the router is given.
      Map<Class<?>, PresenterFactory> presenters =
          Collections.<Class<?>, PresenterFactory>singletonMap(SavingWithdrawEvents.class, presenterProvider.get());
      return LoaderFactory.newInstance(interactorProvider.get(),
          SessionRegistryFactory.provide(presenters, viewsProvider), parent.viewManagerProvider.get());
    });
  }

  @Override
  public Router savingWithdrawRouter() {
    return routerProvider.get();
  }

  /** What the component takes from the session's component. */
  public static final class Parent {
    /**
     * Fields are package-visible so the component's constructor reads them from the Parent it
     * receives.
     */
    final Provider<AccountService> accountServiceProvider;

    final Provider<ExternalActions> savingsRepositoryProvider;

    final Provider<ViewManager> viewManagerProvider;

    public Parent(Provider<AccountService> accountServiceProvider,
        Provider<ExternalActions> savingsRepositoryProvider, Provider<ViewManager> viewManagerProvider) {
      this.accountServiceProvider = accountServiceProvider;
      this.savingsRepositoryProvider = savingsRepositoryProvider;
      this.viewManagerProvider = viewManagerProvider;
    }
  }

  public static final class Builder implements SavingWithdrawComponent.SavingWithdrawComponentBuilder {
    private final Parent parent;

    private String accountId;

    private ExchangeListenerRegistry listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withAccount(String accountId) {
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    @Override
    public Builder withListener(ExchangeListenerRegistry listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SavingWithdrawComponent build() {
      // build throws IllegalStateException if withAccount or withListener was never called; both
      // setters already turn a null argument into a NullPointerException.
      Preconditions.checkBuilderRequirement(accountId, String.class);
      Preconditions.checkBuilderRequirement(listener, ExchangeListenerRegistry.class);
      return new SavingWithdrawComponentImpl(parent, accountId, listener);
    }
  }
}
