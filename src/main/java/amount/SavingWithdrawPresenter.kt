/*
 * Presenter that merges four event streams into one view state. The store's split amount becomes
 * an available-funds update. Each typed input amount is saved through the store, and the save
 * result becomes an input-valid update. Confirm and cancel clicks only call the store. Scan folds
 * the merged partial states with viewStateReduce, starting from a state that holds two string
 * resources.
 */
package amount

import app.architect.Presenter
import app.domain.MonetaryValue
import app.pfm.split2.SplitAmountStore
import overview.StringResources
import app.prinevik.SavingWithdrawEvents
import app.prinevik.SavingWithdrawReducer
import app.prinevik.SavingWithdrawResources
import app.prinevik.SavingWithdrawViewState
import io.reactivex.Observable
import java.math.BigDecimal

class SavingWithdrawPresenter(
    private val interactor: SplitAmountStore
) : Presenter<SavingWithdrawEvents, SavingWithdrawViewState>(), SavingWithdrawReducer {

    override fun bindIntents() {
        val maxAmountStream = interactor.observeSplitAmount()
            .map { it.toInputAmountState() }

        val inputValidationStream = createBinding(SavingWithdrawEvents::observeInputAmount)
            .switchMap {
                // switchMap drops the pending save of an older input once a newer one arrives, so
                // only the latest entry's result reaches the reducer.
                interactor.saveSplitAmount(it)
                    .map(SavingWithdrawViewState.PartialState::InputValidUpdate)
                    .toObservable()
            }

        // ignoreElements keeps click events out of the reducer: the stream can only complete or
        // error, so it never emits a partial state.
        val confirmClickStream = createBinding(SavingWithdrawEvents::observeConfirmClicks)
            .doOnNext { interactor.updateSplitAmount(it) }
            .ignoreElements().toObservable<SavingWithdrawViewState.PartialState>()

        val cancelClickStream = createBinding(SavingWithdrawEvents::observeCancelClicks)
            .doOnNext { interactor.clear() }
            .ignoreElements().toObservable<SavingWithdrawViewState.PartialState>()

        bindViewState(
            viewStateObservable = Observable.merge(
                maxAmountStream, inputValidationStream,
                confirmClickStream, cancelClickStream
            )
                .scan(
                    SavingWithdrawViewState(
                        SavingWithdrawResources(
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

    /**
     * Wraps the store's amount in a MonetaryValue so the reducer treats it as the available funds.
     */
    private fun BigDecimal.toInputAmountState() = MonetaryValue(this, "").let { SavingWithdrawViewState.PartialState.AvailableFundsUpdate(it) }
}
