package app.creditlimit;

import a40.d_2;
import a40.h_2;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import f50.a_2;

import java.util.Map;
import java.util.Set;

/**
 * Builds the credit limit host's ViewDetails. Each get() does fresh work, and nothing is held
 * between calls.
 */
public final class RegistryFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
  public final a_2<Set<ViewListener>> setProvider;

  public RegistryFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // The map is resolved at call time. setProvider is passed on unresolved, so its get() is not
    // called here.
    return newInstance(mapProvider.get(), setProvider);
  }

  public static RegistryFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    return new RegistryFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> presenterFactories, a_2<Set<ViewListener>> viewListeners) {
    return h_2.d(CreditLimitPresenterModule.createCreditLimitHost(presenterFactories, viewListeners));
  }
}
