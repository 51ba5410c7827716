/*
 * Presenter for the saving-withdraw screen: it turns view events and interactor results into
 * PartialState values, then reduces them with viewStateReduce from an initial state that holds
 * only resources. Cancel clicks clear the interactor, and loaded rates become AvailableFundsUpdate
 * snapshots. Each input amount is limit-checked into InputValidUpdate. Each confirm converts the
 * amount, with LoadingUpdate, ErrorUpdate and FatalErrorUpdate as its possible partial states.
 */
package prinevik

import app.prinevik.SavingWithdrawEvents
import app.prinevik.SavingWithdrawReducer
import app.prinevik.SavingWithdrawResources
import app.prinevik.SavingWithdrawViewState
import app.prinevik.SavingWithdrawViewState.PartialState
import app.architect.Presenter
import app.common2.toFailure
import app.exchange.ExchangeInteractor
import b40.o_2
import functional.util.QueryResult
import overview.StringResources

/**
 * Also implements SavingWithdrawReducer, whose viewStateReduce is the reduce function passed
 * below.
 */
class SavingWithdrawPresenter(private val interactor: ExchangeInteractor) :
    Presenter<SavingWithdrawEvents, SavingWithdrawViewState>(), SavingWithdrawReducer {

    override fun bindActions() {
        // The initial state holds four fixed string ids and a formatter that inserts the available
        // amount into the s0 string through getString.
        subscribeViewState(
            o_2.z0(
                // Cancel clicks only trigger a side effect and never emit a state
                action(SavingWithdrawEvents::observeCancelClicks)
                    .Q { interactor.clear() }
                    .s0()
                    .K<PartialState>(),
                interactor.loadRates()
                    .w0 { PartialState.AvailableFundsUpdate(it.toSnapshot()) },
                action(SavingWithdrawEvents::observeInputAmount)
                    .j1 { inputAmount ->
                        interactor.checkLimit(inputAmount)
                            .A { PartialState.InputValidUpdate(it) }
                            .T()
                    },
                action(SavingWithdrawEvents::observeConfirmClicks)
                    .j1 { withdrawAmount ->
                        interactor.convertAmount(withdrawAmount)
                            .I()
                            .b0 { result ->
                                when (result) {
                                    // A successful conversion contributes no partial state of its
                                    // own, and neither does any unlisted result. Only ErrorResult
                                    // maps to ErrorUpdate, which carries that result's error.
                                    QueryResult.QuerySuccess -> o_2.V<PartialState>()
                                    is QueryResult.ErrorResult -> o_2.t0<PartialState>(PartialState.ErrorUpdate(result.error))
                                    else -> o_2.V<PartialState>()
                                }
                            }
                            .a1(PartialState.LoadingUpdate)
                            .J0 { PartialState.FatalErrorUpdate(it.toFailure()) }
                    }
            )
                .S0(
                    SavingWithdrawViewState(
                        SavingWithdrawResources(
                            overview.StringResources.v0,
                            overview.StringResources.w0,
                            overview.StringResources.r0,
                            overview.StringResources.t0,
                            { availableAmount -> getString(StringResources.s0, availableAmount) }
                        )
                    ),
                    ::viewStateReduce
                )
                // Drops the initial state emitted by the scan
                .X0(1)
        )
    }

}
