/*
 * Starts a JoinQuery with the SELECT keyword, and its extension builders add one column, an array
 * of columns, or a table with no named columns.
 */
package app.db

fun newSelectQuery(): JoinQuery<Any> {
    return JoinQuery("SELECT")
}

fun <R, N> JoinQuery<*>.column(column: Column<*, R, *, *, N>): JoinQuery.ColumnSelect<R, N> {
    return JoinQuery.ColumnSelect(this, column)
}

fun <C : Column<*, *, *, *, *>> JoinQuery<Any>.columns(columns: Array<out C>): JoinQuery.SelectBuilder {
    return JoinQuery.SelectBuilder(this, columns)
}

/**
 * Passes EMPTY_COLUMNS, so this selects from the table without naming any columns.
 */
fun <T> JoinQuery<Any>.fromTable(table: Table<T>): JoinQuery.SelectColumns<T, T, Any, Any> {
    return JoinQuery.SelectColumns(JoinQuery.SelectBuilder(this, JoinQuery.EMPTY_COLUMNS), table)
}
