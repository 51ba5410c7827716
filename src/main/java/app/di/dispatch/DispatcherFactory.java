/*
 * Supplies a ViewDetails by handing a presenter map and a provider of a ViewListener set to
 * RegistryKt.createPresenters, and rejects a null result. Dagger's Factory path through get() and
 * a direct call to the static provideDispatcher do the same work.
 */
package app.di.dispatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class DispatcherFactory implements Factory<ViewDetails> {
  /**
   * A fresh map is fetched from this provider on each get() call.
   */
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public DispatcherFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here. The listener provider is passed on unresolved, so this
    // factory never calls setProvider.get() itself.
    return provideDispatcher(mapProvider.get(), setProvider);
  }

  public static DispatcherFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new DispatcherFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideDispatcher(
      Map<Class<?>, PresenterFactory> presenters, Provider<Set<ViewListener>> listeners) {
    // checkNotNullFromProvides throws NullPointerException if createPresenters returns null, so no
    // null ViewDetails is injected.
    return Preconditions.checkNotNullFromProvides(RegistryKt.createPresenters(presenters, listeners));
  }
}
