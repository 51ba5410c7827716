package app.payment

import b40.b_2
import b40.w_2

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority

import app.di.payments.PaymentExecutionInput
import app.di.payments.PaymentDetailsResult
import app.di.payments.PaymentSigningResult
import app.di.payments.SigningRequirementResult
import app.di.payments.ChallengeResult
import app.di.payments.SigningResult
import app.di.payments.InputInfo

import functional.util.PaymentResult
import functional.util.QueryResult

/**
 * Payment operations; cancelPayment and saveDraft return b_2, and every other operation returns a
 * typed result.
 */
interface PaymentRepository {
    fun calculateFee(input: PaymentInput): w_2<PaymentDetailsResult>
    fun cancelPayment(input: PaymentExecutionInput): b_2
    /**
     * Order matters: the rate is from currencyFrom into currencyTo.
     */
    fun fetchExchangeRate(
        currencyFrom: String,
        currencyTo: String
    ): w_2<QueryResult>

    /**
     * fetchFee, fetchRecipient and fetchStatus take a plain string key rather than a payment
     * input.
     */
    fun fetchFee(input: String): w_2<PaymentSigningResult>
    fun fetchLimits(input: PaymentExecutionInput): w_2<InputInfo>
    fun fetchRecipient(input: String): w_2<ChallengeResult>
    fun fetchStatus(input: String): w_2<SigningResult>
    fun saveDraft(input: PaymentExecutionInput): b_2
    /**
     * configurationId may be null, but priority must always be given.
     */
    fun submitPayment(
        input: PaymentInput,
        configurationId: String?,
        priority: PaymentPriority
    ): w_2<PaymentResult>

    fun validatePayment(input: PaymentInput): w_2<SigningRequirementResult>
}
