/*
 * Lets the presenter subscribe to detail-button clicks from either expenses view.
 */
package app.factories.alpha

import io.reactivex.Observable

interface OverviewExpensesContract {
    fun observeExpenseDetailsClicks(): Observable<Unit>
}
