/*
 * Declares a view contract made of Rx sources and callbacks. The sources give an app instance id,
 * a savings goal status, an optional QR code URI and a query result. The contract also covers a
 * transfer request by target id and BigDecimal amount, and retry, back and error callbacks.
 */
package app.factory.savingsgoal

import account.selection.SavingsGoal
import android.net.Uri
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

interface PaymentsView {

    fun observeAppInstanceId(): Single<String>

    fun observeStatus(): Maybe<SavingsGoal>

    fun requestTransfer(targetId: String, amount: BigDecimal): Maybe<QueryResult>

    fun observeQrCode(): Observable<Optional<Uri>>

    fun observeResult(): Maybe<QueryResult>

    fun onRetry()

    fun navigateBack()

    fun showError()
}
