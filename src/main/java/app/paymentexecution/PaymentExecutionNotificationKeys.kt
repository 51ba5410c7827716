/*
 * Holds the intent extra key that carries a failed payment's JSON input.
 */
package app.paymentexecution

object PaymentExecutionNotificationKeys {
    private const val PAYLOAD_KEY = "payment_execution_result_notification_payload"

    val payloadKey: String
        get() = PAYLOAD_KEY
}
