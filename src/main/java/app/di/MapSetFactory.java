/*
 * Supplies ViewDetails to Dagger by delegating to BiometricLoginModule.create. get() resolves the
 * presenter factory map right away but passes the listener set provider itself, unresolved, so the
 * set is obtained only when that code asks for it. Preconditions.checkNotNullFromProvides throws
 * NullPointerException if create returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class MapSetFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public MapSetFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here. The set provider goes through as is, so creating the listener
    // set is left to BiometricLoginModule.create.
    return newInstance(mapProvider.get(), setProvider);
  }

  public static MapSetFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new MapSetFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> setProvider) {
    return Preconditions.checkNotNullFromProvides(BiometricLoginModule.create(map, setProvider));
  }
}
