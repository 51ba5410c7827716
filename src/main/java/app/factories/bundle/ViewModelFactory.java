/*
 * Assembles a SavingMethodsRouter from six collaborators: a ConfirmationDialogBuilder, a
 * RegularTopUpNodeBuilder, a Flow, a StandingOrderSaveListener, a RouterInteractor of any type
 * argument and a ViewManager. The providers are stored as given. get() resolves them in field
 * order, and newInstance hands the values unchanged and in that order to the router constructor.
 * When editing, match arguments by type rather than by name: idProvider holds the dialog builder,
 * clockProvider the Flow and timerProvider the save listener.
 */
package app.factories.bundle;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.confirmation.Flow;
import app.router.RouterInteractor;
import app.standingorder2.StandingOrderSaveListener;
import confirmation2.ConfirmationDialogBuilder;
import javax.inject.Provider;
import overview.saving.topup.RegularTopUpNodeBuilder;

public final class ViewModelFactory implements Factory<SavingMethodsRouter> {
  public final Provider<ConfirmationDialogBuilder> idProvider;

  public final Provider<RegularTopUpNodeBuilder> dataProvider;

  public final Provider<Flow> clockProvider;

  public final Provider<StandingOrderSaveListener> timerProvider;

  /**
   * Typed RouterInteractor<?>, so a RouterInteractor binding with any type argument can fill it.
   */
  public final Provider<RouterInteractor<?>> mediatorProvider;

  public final Provider<ViewManager> dispatcherProvider;

  public ViewModelFactory(Provider<ConfirmationDialogBuilder> idProvider,
      Provider<RegularTopUpNodeBuilder> dataProvider, Provider<Flow> clockProvider,
      Provider<StandingOrderSaveListener> timerProvider,
      Provider<RouterInteractor<?>> mediatorProvider,
      Provider<ViewManager> dispatcherProvider) {
    this.idProvider = idProvider;
    this.dataProvider = dataProvider;
    this.clockProvider = clockProvider;
    this.timerProvider = timerProvider;
    this.mediatorProvider = mediatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves every provider on each call and constructs a new router. Nothing is held between
   * calls.
   */
  @Override
  public SavingMethodsRouter get() {
    return newInstance(idProvider.get(), dataProvider.get(), clockProvider.get(), timerProvider.get(), mediatorProvider.get(), dispatcherProvider.get());
  }

  public static ViewModelFactory create(Provider<ConfirmationDialogBuilder> idProvider,
      Provider<RegularTopUpNodeBuilder> dataProvider, Provider<Flow> clockProvider,
      Provider<StandingOrderSaveListener> timerProvider,
      Provider<RouterInteractor<?>> mediatorProvider,
      Provider<ViewManager> dispatcherProvider) {
    return new ViewModelFactory(idProvider, dataProvider, clockProvider, timerProvider, mediatorProvider, dispatcherProvider);
  }

  public static SavingMethodsRouter newInstance(ConfirmationDialogBuilder id,
      RegularTopUpNodeBuilder data, Flow clock, StandingOrderSaveListener timer,
      RouterInteractor<?> mediator, ViewManager dispatcher) {
    return new SavingMethodsRouter(id, data, clock, timer, mediator, dispatcher);
  }
}
