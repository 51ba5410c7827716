package app.payment

import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority

import app.di.payments.PaymentExecutionInput
import app.di.payments.PaymentDetailsResult
import app.di.payments.PaymentSigningResult
import app.di.payments.SigningRequirementResult
import app.di.payments.ChallengeResult
import app.di.payments.SigningResult
import app.di.payments.PaymentResult as InputInfo

import functional.util.QueryResultWithRawData as PaymentResult
import functional.util.QueryResult

/**
 * Payment operations; schedulePaymentExecution and savePaymentExecution return b_2, and every other operation returns a
 * typed result.
 */
interface PaymentRepository {
    fun checkPayment(input: PaymentInput): w_2<PaymentDetailsResult>
    fun schedulePaymentExecution(input: PaymentExecutionInput): b_2
    /**
     * Order matters: the token comes before the PIN.
     */
    fun signWithPin(
        paymentToken: String,
        password: String
    ): w_2<QueryResult>

    /**
     * getPaymentSigningStatus, waitForBiometricSigningChallenge and getPaymentSigningChallenge
     * take a plain string key rather than a payment input.
     */
    fun getPaymentSigningStatus(paymentToken: String): w_2<PaymentSigningResult>
    fun getPaymentExecutionResult(input: PaymentExecutionInput): w_2<InputInfo>
    fun waitForBiometricSigningChallenge(expectedControlCode: String): w_2<ChallengeResult>
    fun getPaymentSigningChallenge(paymentToken: String): w_2<SigningResult>
    fun savePaymentExecution(input: PaymentExecutionInput): b_2
    /**
     * priority may be null, but the correlation id must always be given.
     */
    fun startPaymentSigning(
        input: PaymentInput,
        paymentCorrelationId: String,
        priority: PaymentPriority?
    ): w_2<PaymentResult>

    fun checkPaymentExecution(input: PaymentInput): w_2<SigningRequirementResult>
}
