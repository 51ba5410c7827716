/*
 * Creates CurrenciesOverviewView objects from a HookableView, an Optional<String> and an
 * Observable<Unit>. get() asks the three providers for their values and hands them, in that order,
 * to newInstance(), which calls the view's constructor.
 */
package app.provider.network;

import app.loading.HookableView;
import dagger.internal.Factory;
import functional.util.Optional;
import javax.inject.Provider;
import kotlin.Unit;
import io.reactivex.Observable;

public final class PresenterFactory implements Factory<CurrenciesOverviewView> {
  public final Provider<HookableView> viewProvider;

  /**
   * Optional here is functional.util.Optional, not java.util; the value is passed on unchecked, so
   * handling an empty one is left to the view.
   */
  public final Provider<Optional<String>> stringsProvider;

  /**
   * The Observable is passed on without being subscribed to here; its Unit items carry no data.
   */
  public final Provider<Observable<Unit>> schedulerProvider;

  public PresenterFactory(Provider<HookableView> viewProvider,
      Provider<Optional<String>> stringsProvider,
      Provider<Observable<Unit>> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.stringsProvider = stringsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PresenterFactory create(Provider<HookableView> viewProvider,
      Provider<Optional<String>> stringsProvider,
      Provider<Observable<Unit>> schedulerProvider) {
    return new PresenterFactory(viewProvider, stringsProvider, schedulerProvider);
  }

  public static CurrenciesOverviewView newInstance(HookableView view, Optional<String> strings,
      Observable<Unit> scheduler) {
    return new CurrenciesOverviewView(view, strings, scheduler);
  }

  @Override
  public CurrenciesOverviewView get() {
    return newInstance(viewProvider.get(), stringsProvider.get(), schedulerProvider.get());
  }
}
