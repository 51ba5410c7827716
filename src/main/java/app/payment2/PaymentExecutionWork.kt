/*
 * Both helpers are keyed by the execution uuid: one builds WorkManager input data, the other a
 * work name.
 */
package app.payment2

import androidx.work.Data
import androidx.work.workDataOf

internal fun createWorkInputData(uuid: String): Data {
    return workDataOf(
        "payment_execution_uuid" to uuid,
    )
}

internal fun workName(uuid: String) = "payment-execution-$uuid"
