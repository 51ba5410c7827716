/*
 * Holds the edit form state rendered by the view, together with the actions that the presenter's
 * reducer folds into it; each action replaces only some of these fields.
 */
package app.savings.goal

import android.net.Uri
import account.selection.SavingsGoal
import app.common2.Failure
import functional.util.Either
import java.math.BigDecimal

/**
 * Immutable data class responsible for storing the savings goal form data, perceived by the user.
 */
data class SavingsGoalEditViewState(
    val prefilledGoalDescription: String? = null,
    val prefilledGoalAmount: BigDecimal? = null,
    val currency: String? = null,
    val imageUri: Uri? = null,
    val loading: Boolean = false,
    val removeEnabled: Boolean = false,
    val error: Either<Throwable, List<String>>? = null,
    val fatalError: Failure? = null
) {
    /**
     * Partial changes that the reducer applies to the previous state. GoalAmountChanged with a
     * null goal clears the prefilled description and amount.
     */
    sealed class SavingsGoalEditAction {
        class GoalAmountChanged(val goal: SavingsGoal?) : SavingsGoalEditAction()
        class CurrencyChanged(val currency: String) : SavingsGoalEditAction()
        class ImageSelected(val uri: Uri?) : SavingsGoalEditAction()
        class LoadingChanged(val enabled: Boolean) : SavingsGoalEditAction()
        object RemoveRequested : SavingsGoalEditAction()
        /**
         * The error holds either a Throwable or a list of strings, and the reducer copies it
         * unchanged into the state while turning loading off.
         */
        class ErrorOccurred(val error: Either<Throwable, List<String>>) : SavingsGoalEditAction()
        class FatalErrorOccurred(val error: Failure) : SavingsGoalEditAction()
    }
}
