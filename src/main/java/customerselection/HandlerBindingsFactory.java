package customerselection;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

import java.util.Map;
import java.util.Set;

/**
 * get() resolves the map provider on every call. The listener-set provider is handed to
 * CustomerSelectionFactory.createScreen unresolved, so that method decides when the set is read.
 */
public final class HandlerBindingsFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> handlerMap;

  public final a_2<Set<ViewListener>> handlerSets;

  public HandlerBindingsFactory(a_2<Map<Class<?>, PresenterFactory>> handlerMap,
      a_2<Set<ViewListener>> handlerSets) {
    this.handlerMap = handlerMap;
    this.handlerSets = handlerSets;
  }

  @Override
  public ViewDetails get() {
    return provideHandlers(handlerMap.get(), handlerSets);
  }

  public static HandlerBindingsFactory create(
      a_2<Map<Class<?>, PresenterFactory>> handlerMap,
      a_2<Set<ViewListener>> handlerSets) {
    return new HandlerBindingsFactory(handlerMap, handlerSets);
  }

  public static ViewDetails provideHandlers(
      Map<Class<?>, PresenterFactory> handlerMap, a_2<Set<ViewListener>> handlerSets) {
    return h_2.d(
        CustomerSelectionFactory.createScreen(handlerMap, handlerSets));
  }
}
