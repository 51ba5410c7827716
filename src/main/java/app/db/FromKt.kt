/*
 * Starts delete queries with select() and binds a table's name with from().
 */
package app.db

fun <T> DeleteQuery.from(table: Table<T>): DeleteQuery.FromClause {
    return DeleteQuery.FromClause(this, table.tableName)
}

fun select(): DeleteQuery {
    return DeleteQuery()
}
