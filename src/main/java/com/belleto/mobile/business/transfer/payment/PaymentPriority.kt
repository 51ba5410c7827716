/*
 * Transfer priority levels, each paired with a numeric level.
 */
package com.belleto.mobile.business.transfer.payment

import androidx.annotation.Keep

@Keep
enum class PaymentPriority(val priorityLevel: Int) {

    NORMAL(0),
    INSTANT(1)

}
