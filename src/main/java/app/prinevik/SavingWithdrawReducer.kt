/*
 * Each partial state replaces only its own fields in a copy of the current state.
 */
package app.prinevik

import app.prinevik.SavingWithdrawViewState.PartialState

/**
 * Folds the amount screen's partial states into its view state (the presenters' scan function).
 */
interface SavingWithdrawReducer {

    fun viewStateReduce(state: SavingWithdrawViewState, update: PartialState): SavingWithdrawViewState = when (update) {
        is PartialState.AvailableFundsUpdate -> state.copy(availableFunds = update.availableFunds)
        is PartialState.InputValidUpdate -> state.copy(inputValid = update.inputValid)
        // Loading clears both errors, but each error update leaves the other one, so an
        // ErrorUpdate after a FatalErrorUpdate keeps the fatal error.
        PartialState.LoadingUpdate -> state.copy(loading = true, error = null, fatalError = null)
        is PartialState.ErrorUpdate -> state.copy(loading = false, error = update.error)
        is PartialState.FatalErrorUpdate -> state.copy(loading = false, fatalError = update.error)
    }
}
