package app.savings.goal

import android.net.Uri
import account.selection.SavingsGoal
import app.common2.Failure
import functional.util.Either
import java.math.BigDecimal

/**
 * All defaults mean nothing is prefilled, nothing is loading and no error is shown. error holds
 * either a Throwable or a list of strings; null means no error.
 */
data class SavingsGoalEditViewState(
    val prefilledGoalDescription: String? = null,
    val prefilledGoalAmount: BigDecimal? = null,
    val currency: String? = null,
    val imageUri: Uri? = null,
    val loading: Boolean = false,
    val removeEnabled: Boolean = false,
    val error: Either<Throwable, List<String>>? = null,
    val fatalError: Failure? = null,
) {

    sealed class SavingsGoalEditAction {

        class CurrencyChanged(val currency: String) : SavingsGoalEditAction()

        /**
         * The goal is nullable, so the amount change may carry no goal.
         */
        class GoalAmountChanged(val savingsGoal: SavingsGoal?) : SavingsGoalEditAction()

        class ImageSelected(val uri: Uri?) : SavingsGoalEditAction()

        class LoadingChanged(val loading: Boolean) : SavingsGoalEditAction()

        /**
         * Carries no data, so one shared instance serves.
         */
        object RemoveRequested : SavingsGoalEditAction()

        class ErrorOccurred(val error: Either<Throwable, List<String>>) : SavingsGoalEditAction()

        class FatalErrorOccurred(val error: Failure) : SavingsGoalEditAction()
    }
}
