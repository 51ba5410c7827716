/*
 * Payment form screen that is also a Router and PaymentView. It shows progress, loading, empty,
 * success and summary states, lists recipients for a domestic account id, and reports form
 * validity asynchronously.
 */
package payment

import account.selection.Balance
import app.payment.PaymentView
import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import io.reactivex.Single
import prilaren.Router

interface PaymentFormView : BaseView, Router, PaymentView {

  fun showSuccess()

  fun showProgress()

  fun showLoading()

  fun isFormValid(): Single<Boolean>

  fun showEmptyState()

  fun hideProgress()

  fun showRecipients(domesticAccountId: String, recipients: List<Balance>)

  fun showPaymentSummary(
    sourceAccountId: String,
    paymentInput: PaymentInput,
    priority: PaymentPriority?
  )

  fun navigateBack()
}
