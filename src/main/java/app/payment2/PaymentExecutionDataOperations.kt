/*
 * Writes one PaymentExecutionData row through a statement compiled on Database2's database. If
 * nothing was written it throws OperationFailedException; otherwise it notifies the table's
 * observers. The insert and update classes only hold the entity and do nothing until execute runs,
 * either directly or when observe's Completable is subscribed. The two extension functions at the
 * end just wrap the receiver in one of them.
 */
package app.payment2

import app.db.Database2
import app.db.PaymentExecutionDataTable
import com.siimkinks.sqlitemagic.exception.OperationFailedException
import io.reactivex.Completable

/*
 * The insert and update that sqlitemagic generates for PaymentExecutionData: the row bound through
 * PaymentExecutionDataMapper, the observing queries of payment_execution_data told of the change.
 */

private const val COLUMNS = "uuid, payment_token, priority, status, created, raw_input_json, result_payment_id," +
    " result_raw_structured_errors, result_raw_errors"

class PaymentExecutionDataInsert(private val entity: PaymentExecutionData) {
    /** Inserts now; the new row's local id. */
    fun execute(): Long {
        val database = Database2.getDatabase()
        val table = PaymentExecutionDataTable.INSTANCE.tableName
        // The nine placeholders follow the nine names in COLUMNS, in order, for bindInsert to
        // fill; local_id is not among them.
        val id = database.compileStatement("INSERT INTO $table ($COLUMNS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
            .use { statement ->
                PaymentExecutionDataMapper.bindInsert(statement, entity)
                statement.executeInsert()
            }
        // A result of -1 counts as a failed insert, so observers are told of a change only after a
        // row was really added.
        if (id == -1L) throw OperationFailedException("Failed to insert $entity")
        database.notifyChange(table)
        return id
    }

    /**
     * Nothing runs until subscription, and an exception thrown by execute reaches the subscriber
     * as the Completable's error.
     */
    fun observe(): Completable = Completable.fromAction { execute() }
}

class PaymentExecutionDataUpdate(private val entity: PaymentExecutionData) {
    /** Updates the row of the entity's local id now. */
    fun execute() {
        val database = Database2.getDatabase()
        val table = PaymentExecutionDataTable.INSTANCE.tableName
        // Each column becomes "name=?", giving "uuid=?, payment_token=?, …, result_raw_errors=?"
        // with nine placeholders, so the WHERE placeholder is the tenth.
        val changed = database.compileStatement(
            "UPDATE $table SET " + COLUMNS.split(", ").joinToString(", ") { "$it=?" } + " WHERE local_id=?"
        ).use { statement ->
            PaymentExecutionDataMapper.bindUpdate(statement, entity)
            // Index 10 is that WHERE placeholder, after the nine SET values bound by bindUpdate.
            PaymentExecutionDataMapper.bindColumn(statement, 10, "local_id", entity)
            statement.executeUpdateDelete()
        }
        // Zero changed rows, as when no row has this local_id, is treated as a failure rather than
        // ignored.
        if (changed < 1) throw OperationFailedException("Failed to update $entity")
        database.notifyChange(table)
    }

    fun observe(): Completable = Completable.fromAction { execute() }
}

fun PaymentExecutionData.insert(): PaymentExecutionDataInsert = PaymentExecutionDataInsert(this)

fun PaymentExecutionData.update(): PaymentExecutionDataUpdate = PaymentExecutionDataUpdate(this)
