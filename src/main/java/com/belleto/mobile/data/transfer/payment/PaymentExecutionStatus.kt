/*
 * Lists payment execution states, each paired with a fixed integer code.
 */
package com.belleto.mobile.data.transfer.payment

enum class PaymentExecutionStatus(val code: Int) {
    UNKNOWN(0),
    EXECUTING(1),
    SUCCESS(2),
    FAIL(3),
    NEEDS_ACCEPTANCE(4);
}
