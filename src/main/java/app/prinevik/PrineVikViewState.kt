package app.prinevik

import app.common2.Failure
import app.domain.Money
import functional.util.Either

data class PrineVikViewState(
    val resources: PrineVikResources? = null,
    val availableFunds: Money? = null,
    val inputValid: Boolean = false,
    val loading: Boolean = false,
    val error: Either<Throwable, List<String>>? = null, // Either throwable thrown or error messages to show
    val fatalError: Failure? = null
) {
    /**
     * Partial updates to the view state; each carries only the field it changes.
     */
    sealed class PrineVikUpdate {
        class AvailableFundsUpdate(val availableFunds: Money) : PrineVikUpdate()
        class InputValidUpdate(val inputValid: Boolean) : PrineVikUpdate()
        /**
         * A singleton, since a loading update carries no value.
         */
        object LoadingUpdate : PrineVikUpdate()
        class ErrorUpdate(val error: Either<Throwable, List<String>>) : PrineVikUpdate()
        class FatalErrorUpdate(val error: Failure) : PrineVikUpdate()
    }
}
