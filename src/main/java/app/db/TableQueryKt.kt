/*
 * Starts a TableBuilder and wraps the builder and a table's name in a TableRef.
 */
package app.db

fun newTableBuilder(): TableBuilder {
    return TableBuilder()
}

fun <T> TableBuilder.table(table: Table<T>): TableBuilder.TableRef<T> {
    return TableBuilder.TableRef(this, table.tableName)
}
