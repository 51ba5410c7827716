/*
 * Describes the own-account payment screen in two ways. The flat data class has defaults that give
 * an empty, not loading, invalid state. The nested sealed ViewState has one case per render
 * situation, and each case carries only that case's data.
 */
package app.factories.network

import app.common2.Failure
import app.domain.Money
import app.transfer2.SelectableAccount
import functional.util.Either

data class PaymentToOwnAccountViewState(
    val allAccounts: List<SelectableAccount> = emptyList(),
    val selectedAccountName: String? = null,
    val selectedAccountAvailableFunds: Money? = null,
    val inputValid: Boolean = false,
    val loading : Boolean = false,
    val error: Either<Throwable, List<String>>? = null,
    val fatalError : Failure? = null
) {
    sealed class ViewState{
        class Ready(
            val selectedAccountName : String,
            val selectedAccountAvailableFunds : Money,
            val allAccounts: List<SelectableAccount>) : ViewState()

        class FatalError : ViewState() {
            var fatalError2 : app.common2.Failure? = null
        }
        class Loading(val loading2 : Boolean) : ViewState()

        object Empty : ViewState()

        class Failure(val error: Either<Throwable, List<String>>) : ViewState()
    }
}
