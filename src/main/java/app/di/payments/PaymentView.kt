/*
 * Screen contract for a payment flow: shows fees, loading, confirmation, the payment id and
 * outcomes, and submits a payment input together with a biometric login presenter.
 */
package app.di.payments

import app.challenge.ChallengeInfo
import app.router.BaseView
import biometric.authentication.BiometricLoginPresenter
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Either

interface PaymentView : BaseView {

    fun showFee(challengeInfo: ChallengeInfo)

    /**
     * Information might be either [PaymentResult.Fail] or [PaymentResult.NetworkError].
     * @param outcome can be failure or network error.
     */
    fun showPaymentOutcome(outcome: Either<PaymentResult.Fail, PaymentResult.NetworkError>)

    /**
     * Takes any PaymentResult, unlike showPaymentOutcome, which only takes the two failure cases.
     */
    fun showPaymentResult(paymentResult: PaymentResult)

    fun showLoading()

    fun showConfirmation()

    fun showPaymentId(paymentId: String)

    fun hideLoading()

    fun submitPayment(paymentInput: PaymentInput, signingResultPresenter: BiometricLoginPresenter)
}
