package payment

import android.content.Context
import app.payment2.CacheProvider
import app.payment2.PaymentDependencies

/**
 * The payment component that background payment work reaches from its context: the application's
 * cache provider (the signed-in session's component), or null while there is none.
 */
fun Context.providePaymentDataComponent(): CacheProvider? =
    (applicationContext as? PaymentDependencies)?.cacheProvider()
