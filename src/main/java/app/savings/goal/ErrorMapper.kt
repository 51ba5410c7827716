package app.savings.goal

import app.common2.toFatalError
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.FatalErrorOccurred
import io.reactivex.functions.Function

/**
 * Handles crucial errors and transforms them into special fatal-type 'Action'.
 */
internal object ErrorMapper : Function<Throwable, SavingsGoalEditAction> {

    /**
     * Used with onErrorReturn, so a failed request ends its stream with this one action.
     */
    override fun apply(it: Throwable): SavingsGoalEditAction {
        return FatalErrorOccurred(it.toFatalError())
    }
}
