package app.savings.goal

import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.ErrorOccurred
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Maps business rule results to SavingsGoalEditAction instances, recognizable by the view state reducer.
 */
internal object RequestResultMapper : Function<QueryResult, ObservableSource<out SavingsGoalEditAction>> {

    /**
     * A network error or the bank's refusal becomes a single ErrorOccurred action. Success emits
     * nothing, so the loading flag set by RemoveRequested stays as it is.
     */
    override fun apply(it: QueryResult): ObservableSource<out SavingsGoalEditAction> {
        return when (it) {
            is QueryResult.ErrorResult -> Observable.just(ErrorOccurred(it.error))
            QueryResult.Success -> Observable.empty()
            QueryResult.QuerySuccess, QueryResult.Pending, QueryResult.Empty -> Observable.empty()
        }
    }
}
