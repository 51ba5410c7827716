package app.di.payments

import app.device3.DeviceRepository
import app.payment.PaymentRepository
import app.router.ResultMapper
import functional.util.safeSubscribe
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single

class ScheduledPaymentUseCase constructor(
    private val paymentRepository: PaymentRepository,
    private val deviceRepository: DeviceRepository,
    private val executePreparedPayment: ResultMapper<String, Completable>
) : ResultMapper<PaymentExecutionInput, Single<PaymentResult>> {

    /**
     * Order matters: the payment is prepared before the power check, and the result is read only
     * after scheduling or the immediate start completes. A failure at any step ends the Single
     * with that error.
     */
    override fun map(input: PaymentExecutionInput): Single<PaymentResult> =
        paymentRepository.savePaymentExecution(input)
            .andThen(deviceRepository.isInPowerSaveMode())
            .flatMapCompletable { isInPowerSaverMode ->
                scheduleOrExecutePayment(input, isInPowerSaverMode)
            }
            .andThen(paymentRepository.getPaymentExecutionResult(input))

    // In power saver mode a scheduled job would wait until the device stops saving power,
    // so the payment is executed right away with a subscription that is not kept
    private fun scheduleOrExecutePayment(
        input: PaymentExecutionInput,
        isInPowerSaverMode: Boolean
    ): CompletableSource = if (isInPowerSaverMode) {
        Completable.fromAction { executePaymentNow(input) }
    } else {
        paymentRepository.schedulePaymentExecution(input)
    }

    private fun executePaymentNow(input: PaymentExecutionInput) {
        // This returns once the subscription starts, so the result read that follows may run
        // before the payment finishes.
        executePreparedPayment.map(input.uuid).safeSubscribe()
    }
}
