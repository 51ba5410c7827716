/*
 * Declares the data and actions behind a payment form. It exposes observable accounts, balances
 * and form state, one-shot detail loading and fee calculation, and submit, message, close and
 * reset calls that return nothing.
 */
package payment

import account.selection.Account
import account.selection.Balance
import app.di.payments.PaymentDetailsResult
import app.di.payments.PaymentResult
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface PaymentFormRepository {

  fun observeSourceAccounts(): Observable<Optional<Account>>

  fun observeCategories(): Observable<List<Balance>>

  fun observeBeneficiaries(): Observable<List<Balance>>

  fun getAccounts(): Observable<List<Account>>

  val paymentFormArgs: Observable<PaymentResult>

  val paymentState: Observable<Pair<PaymentInput, PaymentPriority?>>

  /**
   * Unlike the streamed properties around it, this is a plain nullable value that is read
   * directly.
   */
  val paymentInput: PaymentInput?

  val selectedAccountId: Observable<Optional<String>>

  fun getPaymentDetails(): Single<QueryResult>

  fun calculateFee(paymentInput: PaymentInput): Single<PaymentDetailsResult>

  /**
   * Returns nothing, so the caller cannot get the submission outcome from this call.
   */
  fun submitPayment(
    paymentInput: PaymentInput,
    priority: PaymentPriority?
  )

  fun showMessage(paymentResult: String)

  fun close()

  fun resetForm()

}
