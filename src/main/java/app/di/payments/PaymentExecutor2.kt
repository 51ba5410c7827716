/*
 * Executes a payment by reference and posts a system notification only when the user may not see
 * the outcome on screen. The injected function produces the result and its input, then the router
 * tree is visited for a PaymentView whose interactor's reference equals the input. The
 * notification itself is built by the PaymentExecutor from result and input and handed to the
 * notification handler.
 */
package app.di.payments

import app.device3.LifecycleSource
import app.device3.NotificationHandler
import app.payment.PaymentDetailsProvider
import app.payment.PaymentView
import app.router.ResultMapper
import app.router.RouterAttachmentInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class PaymentExecutor2(
    private val businessTree: RouterAttachmentInteractor,
    private val notificationProvider: PaymentExecutor,
    private val systemNotificationRepository: NotificationHandler,
    private val activityLifecycleMonitor: LifecycleSource,
    private val executePaymentImpl: (String) -> Maybe<Pair<PaymentResult, PaymentInput>>
) : ResultMapper<String, Completable> {

    /**
     * If the Maybe completes empty, the returned Completable completes without any notification.
     */
    override fun execute(input: String): Completable {
        return executePaymentImpl(input)
            .flatMapCompletable { (paymentExecutionResult, paymentInput) ->
                // Emits whether the payment form that started this execution is still in the tree
                Single.create<Boolean> { emitter ->
                    businessTree.visitTree(
                        endCallback = emitter::onSuccess,
                        visitCallback = { node ->
                            node is PaymentView && input == (node.interactor as PaymentDetailsProvider).reference
                        }
                    )
                }.flatMapCompletable { relevantPaymentFormStillActive ->
                    when {
                        // && binds tighter than ||, so success alone suppresses the notification,
                        // while a failure stays silent only if its form is attached and the app is
                        // in the foreground.
                        paymentExecutionResult is PaymentResult.Success
                            || relevantPaymentFormStillActive && activityLifecycleMonitor.isForeground() -> {
                            Completable.complete()
                        }
                        else -> {
                            systemNotificationRepository.update(
                                notificationProvider.executePayment(paymentExecutionResult, paymentInput)
                            )
                        }
                    }
                }
            }
    }
}
