/*
 * Supplies a ViewDetails on each get() by handing a class-keyed map of PresenterFactory entries
 * and a source of ViewListener sets to CustomerSelectionFactory.createScreen. The map is resolved
 * at call time, but the set provider is passed on unresolved, so createScreen controls when the
 * set is fetched.
 */
package customerselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class HandlerBindingsFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> handlerMap;

  public final Provider<Set<ViewListener>> handlerSets;

  public HandlerBindingsFactory(Provider<Map<Class<?>, PresenterFactory>> handlerMap,
      Provider<Set<ViewListener>> handlerSets) {
    this.handlerMap = handlerMap;
    this.handlerSets = handlerSets;
  }

  @Override
  public ViewDetails get() {
    return provideHandlers(handlerMap.get(), handlerSets);
  }

  public static HandlerBindingsFactory create(
      Provider<Map<Class<?>, PresenterFactory>> handlerMap,
      Provider<Set<ViewListener>> handlerSets) {
    return new HandlerBindingsFactory(handlerMap, handlerSets);
  }

  public static ViewDetails provideHandlers(
      Map<Class<?>, PresenterFactory> handlerMap, Provider<Set<ViewListener>> handlerSets) {
    // A null result from createScreen throws here instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(
        CustomerSelectionFactory.createScreen(handlerMap, handlerSets));
  }
}
