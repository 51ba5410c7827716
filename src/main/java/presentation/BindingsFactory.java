/*
 * Builds a ViewDetails through PresentationFactory.createScreen from a class-keyed
 * PresenterFactory map and a source of ViewListener sets. Each get() resolves the map right away
 * but forwards bindingSets as the Provider itself, leaving createScreen to decide if and when the
 * set is fetched.
 */
package presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class BindingsFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> bindingMap;

  public final Provider<Set<ViewListener>> bindingSets;

  public BindingsFactory(Provider<Map<Class<?>, PresenterFactory>> bindingMap,
      Provider<Set<ViewListener>> bindingSets) {
    this.bindingMap = bindingMap;
    this.bindingSets = bindingSets;
  }

  @Override
  public ViewDetails get() {
    return provideBindings(bindingMap.get(), bindingSets);
  }

  public static BindingsFactory create(
      Provider<Map<Class<?>, PresenterFactory>> bindingMap,
      Provider<Set<ViewListener>> bindingSets) {
    return new BindingsFactory(bindingMap, bindingSets);
  }

  /**
   * Static, so a caller holding a ready map can build the screen without a factory instance.
   */
  public static ViewDetails provideBindings(
      Map<Class<?>, PresenterFactory> bindingMap, Provider<Set<ViewListener>> bindingSets) {
    // checkNotNullFromProvides throws when createScreen returns null.
    return Preconditions.checkNotNullFromProvides(
        PresentationFactory.createScreen(bindingMap, bindingSets));
  }
}
