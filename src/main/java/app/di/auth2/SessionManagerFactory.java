/*
 * Assembles TotalsRouter objects from four dependencies: an ExpenseDetailsComponent, a
 * DismissListener, a RouterInteractor of any type argument and a ViewManager. The constructor and
 * create() only keep the providers. get() resolves all four and passes them through newInstance(),
 * which constructs a new router each time.
 */
package app.di.auth2;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.router.RouterInteractor;

import expensedetails.ExpenseDetailsComponent;

import javax.inject.Provider;

import app.widget2.DismissListener;

public final class SessionManagerFactory implements Factory<TotalsRouter> {
  public final Provider<ExpenseDetailsComponent> firstProvider;

  public final Provider<DismissListener> secondProvider;

  /**
   * The wildcard lets a RouterInteractor of any parameterization be injected, and the router
   * receives it without a known type argument.
   */
  public final Provider<RouterInteractor<?>> thirdProvider;

  public final Provider<ViewManager> fourthProvider;

  public SessionManagerFactory(Provider<ExpenseDetailsComponent> firstProvider,
      Provider<DismissListener> secondProvider,
      Provider<RouterInteractor<?>> thirdProvider,
      Provider<ViewManager> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SessionManagerFactory create(Provider<ExpenseDetailsComponent> firstProvider,
      Provider<DismissListener> secondProvider,
      Provider<RouterInteractor<?>> thirdProvider,
      Provider<ViewManager> fourthProvider) {
    return new SessionManagerFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static TotalsRouter newInstance(ExpenseDetailsComponent expenseDetailsComponent,
      DismissListener dismissListener, RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new TotalsRouter(expenseDetailsComponent, dismissListener, routerInteractor, viewManager);
  }

  @Override
  public TotalsRouter get() {
    // All four providers are resolved on every call, left to right, and none of the results are
    // cached, so each router gets whatever the providers yield at that moment.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
