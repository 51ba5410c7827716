package presentation;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

import java.util.Map;
import java.util.Set;

/**
 * get() resolves the map provider on every call. The listener-set provider is passed through
 * unresolved, so PresentationFactory.createScreen controls whether and when the set is fetched.
 */
public final class BindingsFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> bindingMap;

  public final a_2<Set<ViewListener>> bindingSets;

  public BindingsFactory(a_2<Map<Class<?>, PresenterFactory>> bindingMap,
      a_2<Set<ViewListener>> bindingSets) {
    this.bindingMap = bindingMap;
    this.bindingSets = bindingSets;
  }

  @Override
  public ViewDetails get() {
    return provideBindings(bindingMap.get(), bindingSets);
  }

  public static BindingsFactory create(
      a_2<Map<Class<?>, PresenterFactory>> bindingMap,
      a_2<Set<ViewListener>> bindingSets) {
    return new BindingsFactory(bindingMap, bindingSets);
  }

  public static ViewDetails provideBindings(
      Map<Class<?>, PresenterFactory> bindingMap, a_2<Set<ViewListener>> bindingSets) {
    return h_2.d(
        PresentationFactory.createScreen(bindingMap, bindingSets));
  }
}
