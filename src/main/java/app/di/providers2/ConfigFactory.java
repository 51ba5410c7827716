/*
 * Supplies a ViewDetails the same way DispatcherFactory in app.di.dispatch does, but delegates to
 * ServicesKt.createPresenters instead of RegistryKt. The presenter map is resolved at get() time,
 * while the listener set stays wrapped in its Provider.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class ConfigFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public ConfigFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // setProvider is passed as it is, so this factory never resolves the listener set itself.
    return provideConfig(mapProvider.get(), setProvider);
  }

  public static ConfigFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new ConfigFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideConfig(
      Map<Class<?>, PresenterFactory> presenters, Provider<Set<ViewListener>> listeners) {
    // checkNotNullFromProvides turns a null result from createPresenters into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServicesKt.createPresenters(presenters, listeners));
  }
}
