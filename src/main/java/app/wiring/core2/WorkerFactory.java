package app.wiring.core2;

import a40.d_2;
import analytics.AnalyticsTracker;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Builds a new Worker on every get() from four sources. The factory holds only the sources and
 * never caches the values they yield.
 */
public final class WorkerFactory implements d_2<Worker> {
  public final a_2<FlowExecutionSource<RootInteractor>> sourceProvider;

  /**
   * Holds the AnalyticsTracker source. This field and the two below are matched to Worker's
   * parameters by position, not by their names.
   */
  public final a_2<AnalyticsTracker> schedulerProvider;

  public final a_2<RouterInteractor<?>> eventBusProvider;

  public final a_2<ViewManager> executorProvider;

  public WorkerFactory(
      a_2<FlowExecutionSource<RootInteractor>> sourceProvider,
      a_2<AnalyticsTracker> schedulerProvider,
      a_2<RouterInteractor<?>> eventBusProvider,
      a_2<ViewManager> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
  }

  public static WorkerFactory create(
      a_2<FlowExecutionSource<RootInteractor>> sourceProvider,
      a_2<AnalyticsTracker> schedulerProvider,
      a_2<RouterInteractor<?>> eventBusProvider,
      a_2<ViewManager> executorProvider) {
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
    // Java evaluates these arguments left to right, so the four sources are queried in this order.
    return newInstance(
        sourceProvider.get(),
        schedulerProvider.get(),
        eventBusProvider.get(),
        executorProvider.get());
  }
}
