/*
 * Builds the language view host for Dagger. Each get() resolves the presenter-factory map at once
 * but passes the listener-set provider through unresolved, so the set is looked up only when the
 * host asks for it. create() wires the providers, while newInstance() can be called directly with
 * ready values.
 */
package app.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class ListenerFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
  public final Provider<Set<ViewListener>> setProvider;

  public ListenerFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    return newInstance(mapProvider.get(), setProvider);
  }

  public static ListenerFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
    return new ListenerFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> presenterFactories, Provider<Set<ViewListener>> viewListeners) {
    // checkNotNullFromProvides throws a NullPointerException if createLanguageHost returns null.
    return Preconditions.checkNotNullFromProvides(LanguageModule.createLanguageHost(presenterFactories, viewListeners));
  }
}
