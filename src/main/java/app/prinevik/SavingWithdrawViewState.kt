/*
 * View state for a withdrawal screen, plus partial updates that each carry a change to one field.
 */
package app.prinevik

import app.common2.Failure
import app.domain.Money
import functional.util.Either

data class SavingWithdrawViewState(
    val resources: SavingWithdrawResources? = null,
    val availableFunds: Money? = null,
    val inputValid: Boolean = false,
    val loading: Boolean = false,
    val error: Either<Throwable, List<String>>? = null, // Either throwable thrown or error messages to show
    val fatalError: Failure? = null
) {
    /**
     * LoadingUpdate is an object because it holds no value; each other update wraps the new value
     * of a single field.
     */
    sealed class PartialState {
        class AvailableFundsUpdate(val availableFunds: Money) : PartialState()
        class InputValidUpdate(val inputValid: Boolean) : PartialState()
        object LoadingUpdate : PartialState()
        class ErrorUpdate(val error: Either<Throwable, List<String>>) : PartialState()
        class FatalErrorUpdate(val error: Failure) : PartialState()
    }
}
