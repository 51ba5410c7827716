package amount

import app.architect.Presenter
import app.domain.MonetaryValue
import app.pfm.split2.SplitAmountStore
import overview.StringResources
import app.prinevik.PrineVikEvents
import app.prinevik.PrineVikReducer
import app.prinevik.PrineVikResources
import app.prinevik.PrineVikViewState
import io.reactivex.Observable
import java.math.BigDecimal

class PrineVikPresenter(
    private val interactor: SplitAmountStore
) : Presenter<PrineVikEvents, PrineVikViewState>(), PrineVikReducer {

    override fun bindIntents() {
        // Each new maximum from the store becomes an available-funds update for the reducer.
        val maxAmountStream = interactor.observeSplitAmount()
            .map { it.toInputAmountState() }

        // switchMap disposes the pending save for an older input when a newer one arrives, so only
        // the latest input's validity reaches the state.
        val inputValidationStream = createBinding(PrineVikEvents::observeInputAmount)
            .switchMap {
                interactor.saveSplitAmount(it)
                    .map(PrineVikViewState.PartialState::InputValidUpdate)
                    .toObservable()
            }

        // Confirm and cancel only call the store and add no partial state to the reducer.
        val confirmClickStream = createBinding(PrineVikEvents::observeConfirmClicks)
            .doOnNext { interactor.updateSplitAmount(it) }
            .ignoreElements().toObservable<PrineVikViewState.PartialState>()

        val cancelClickStream = createBinding(PrineVikEvents::observeCancelClicks)
            .doOnNext { interactor.clear() }
            .ignoreElements().toObservable<PrineVikViewState.PartialState>()

        bindViewState(
            viewStateObservable = Observable.merge(
                maxAmountStream, inputValidationStream,
                confirmClickStream, cancelClickStream
            )
                .scan(
                    PrineVikViewState(
                        PrineVikResources(
                            StringResources.splitAmountSourceLabel,
                            StringResources.splitAmountConfirmLabel
                        )
                    ),
                    ::viewStateReduce
                )
                // The initial state itself is not emitted to the view
                .skip(1)
        )
    }

    private fun BigDecimal.toInputAmountState() = MonetaryValue(this, "").let { PrineVikViewState.PartialState.AvailableFundsUpdate(it) }
}
