/*
 * Builds Worker objects for dagger from four providers: a flow execution source over
 * RootInteractor, an analytics tracker, a router interactor and a view manager. get() resolves
 * each once and passes them positionally to the Worker constructor, so each call returns a new
 * Worker.
 */
package app.wiring.core2;

import dagger.internal.Factory;
import analytics.AnalyticsTracker;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class WorkerFactory implements Factory<Worker> {
  public final Provider<FlowExecutionSource<RootInteractor>> sourceProvider;

  /**
   * Holds the AnalyticsTracker provider; its value goes to the Worker constructor as the second
   * argument, named scheduler in newInstance.
   */
  public final Provider<AnalyticsTracker> schedulerProvider;

  public final Provider<RouterInteractor<?>> eventBusProvider;

  /**
   * Holds the ViewManager provider, whose value is passed last to the Worker constructor under the
   * parameter name executor.
   */
  public final Provider<ViewManager> executorProvider;

  public WorkerFactory(
      Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<AnalyticsTracker> schedulerProvider,
      Provider<RouterInteractor<?>> eventBusProvider,
      Provider<ViewManager> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
  }

  public static WorkerFactory create(
      Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
      Provider<AnalyticsTracker> schedulerProvider,
      Provider<RouterInteractor<?>> eventBusProvider,
      Provider<ViewManager> executorProvider) {
    return new WorkerFactory(sourceProvider, schedulerProvider, eventBusProvider, executorProvider);
  }

  public static Worker newInstance(
      FlowExecutionSource<RootInteractor> source,
      AnalyticsTracker scheduler,
      RouterInteractor<?> eventBus,
      ViewManager executor) {
    return new Worker(source, scheduler, eventBus, executor);
  }

  @Override
  public Worker get() {
    return newInstance(
        sourceProvider.get(),
        schedulerProvider.get(),
        eventBusProvider.get(),
        executorProvider.get());
  }
}
