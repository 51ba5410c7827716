package sqlitemagic

import app.db.Database2
import app.pfm.data.SplitCategoryData
import com.siimkinks.sqlitemagic.exception.OperationFailedException
import l1.SqlStatement
import transaction.overview.CombinedTransactionData
import transaction.overview.SingleTransactionData
import transaction.overview.TransactionDataBinder
import transaction.overview.TransactionDataMapper

private const val TRANSACTION_COLUMNS = "remote_cursor, account_id, transaction_date, transaction_bank_date, " +
    "transaction_number, transaction_part, amount, currency, counterparty, counterparty_account, description, " +
    "reference_number, type, payment_type, direction, number_of_transactions, category_id"

/**
 * One insert or update that sqlitemagic generates for an entity (its code generator is not run
 * here): it runs on execute, giving the new row's id or the number of rows changed.
 */
class EntityOperation(private val operation: () -> Long) {
    fun execute(): Long = operation()
}

/**
 * Inserts the rows in one database transaction, each bound by the entity's generated binder; a
 * row that fails aborts them all. The table's observing queries are told once.
 */
fun <T> insertAll(table: String, columns: String, rows: Iterable<T>, bind: (SqlStatement, T) -> Unit) = EntityOperation {
    val database = Database2.getDatabase()
    val placeholders = columns.split(",").joinToString(", ") { "?" }
    var inserted = 0L
    val transaction = database.beginTransaction()
    try {
        database.compileStatement("INSERT INTO $table ($columns) VALUES ($placeholders)").use { statement ->
            for (row in rows) {
                bind(statement, row)
                if (statement.executeInsert() == -1L) throw OperationFailedException("Failed to insert $row")
                inserted++
            }
        }
        transaction.setTransactionSuccessful()
    } finally {
        transaction.endTransaction()
    }
    if (inserted > 0) database.notifyChange(table)
    inserted
}

/** Updates the row whose local id the entity carries; the number of rows changed (0 when none has it). */
fun <T> updateRow(table: String, columns: String, localId: Long?, row: T, bind: (SqlStatement, T) -> Unit) = EntityOperation {
    val database = Database2.getDatabase()
    val assignments = columns.split(",").joinToString(", ") { it.trim() + "=?" }
    val changed = database.compileStatement("UPDATE $table SET $assignments WHERE local_id=?").use { statement ->
        bind(statement, row)
        statement.bindLong(columns.split(",").size + 1, localId ?: throw OperationFailedException("No local id in $row"))
        statement.executeUpdateDelete().toLong()
    }
    if (changed > 0) database.notifyChange(table)
    changed
}

/** The bulk inserts sqlitemagic generates for the transaction rows and their split categories. */
object SingleTransactionDatas {
    fun insert(rows: Iterable<SingleTransactionData>) =
        insertAll("single_transaction_data", TRANSACTION_COLUMNS, rows, TransactionDataBinder::bindInsertTransactionData)

    fun update(row: SingleTransactionData) =
        updateRow("single_transaction_data", TRANSACTION_COLUMNS, row.localId, row, TransactionDataBinder::bindUpdateTransactionData)
}

object CombinedTransactionDatas {
    fun insert(rows: Iterable<CombinedTransactionData>) =
        insertAll("combined_transaction_data", TRANSACTION_COLUMNS, rows, TransactionDataMapper::bindInsert)

    fun update(row: CombinedTransactionData) =
        updateRow("combined_transaction_data", TRANSACTION_COLUMNS, row.localId, row, TransactionDataMapper::bindUpdate)
}

object SplitCategoryDatas {
    /** The generated bulk insert (app.db.SplitCategoryInserter); 1 when a row was stored, else 0. */
    fun insert(rows: Iterable<SplitCategoryData>) =
        EntityOperation { if (app.db.SplitCategoryInserter.create(rows).insertAll()) 1L else 0L }
}
