/*
 * Credit limit view contract. It offers a stream of credit balances to observe and a one-shot
 * credit limit query returning a QueryResult. It can show a message keyed by
 * CreditLimitAmountType, and it can dismiss its node.
 */
package app.overview.creditlimit

import account.selection.Balance
import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType
import functional.util.QueryResult

interface CreditLimitView {

    fun observeSavings(): Observable<Balance.CreditBalance>

    fun showCreditLimitMessage(type: CreditLimitAmountType, message: String)

    fun getCreditLimit(): Single<QueryResult>

    fun dismissNode()

    /** dismissNode under the name the credit limit dialog's presenter calls. */
    fun dismissLoading() = dismissNode()
}
