package sqlitemagic

import app.db.Column
import app.db.Database2
import io.reactivex.Single
import l1.SqlStatement

/**
 * The persist of one row that sqlitemagic generates for an entity (its code generator is not
 * run): byColumn names the unique column the row is found by; the row there is updated, else the
 * row is inserted. execute gives the number of rows updated, or the inserted row's count.
 */
class Persist<T>(
    private val table: String,
    private val columns: String,
    private val row: T,
    private val bind: (SqlStatement, T) -> Unit,
    private val column: Column<*, *, *, *, *>? = null,
    private val valueOf: (String) -> Any?
) {
    fun byColumn(column: Column<*, *, *, *, *>) = Persist(table, columns, row, bind, column, valueOf)

    fun execute(): Long {
        val key = checkNotNull(column) { "persist without its unique column" }
        val database = Database2.getDatabase()
        val assignments = columns.split(",").joinToString(", ") { it.trim() + "=?" }
        val changed = database.compileStatement("UPDATE $table SET $assignments WHERE ${key.name}=?").use { statement ->
            bind(statement, row)
            statement.bindString(columns.split(",").size + 1, valueOf(key.name).toString())
            statement.executeUpdateDelete().toLong()
        }
        if (changed > 0) database.notifyChange(table)
        return if (changed > 0) changed else insertAll(table, columns, listOf(row), bind).execute()
    }

    fun observe(): Single<Long> = Single.fromCallable(::execute)
}
