package payment

import android.content.Context
import app.payment2.CacheProvider
import app.payment2.PaymentDependencies
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionUuid
import io.reactivex.Completable

/**
 * The payment component that background payment work reaches from its context: the application's
 * cache provider (the signed-in session's component), or null while there is none.
 */
fun Context.providePaymentDataComponent(): CacheProvider? =
    (applicationContext as? PaymentDependencies)?.cacheProvider()

/**
 * The use case that executes a prepared (stored) payment by its execution uuid. A provider that
 * gives no execution for the uuid completes at once.
 */
fun CacheProvider.executePreparedPaymentUseCase(): (PaymentExecutionUuid) -> Completable =
    { uuid -> cache().invoke(uuid) ?: Completable.complete() }
