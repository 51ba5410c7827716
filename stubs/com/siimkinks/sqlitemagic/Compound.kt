package com.siimkinks.sqlitemagic

import app.db.LoginState
import app.db.Table

/*
 * Stand-in for sqlitemagic's compound select and further syntax (the library is not served): SELECT ... UNION
 * SELECT ..., whose rows are read as the first select's, with the first select's column names.
 */
class CompoundSelect<R>(private val first: SelectNode<R>, private val operator: String, private val second: SelectNode<*>) {
    fun compile(): CompiledSelect<R, Any> {
        val (firstSql, firstArgs) = first.sql(null)
        val (secondSql, secondArgs) = second.sql(null)
        val args = (firstArgs + secondArgs).map { it?.toString() }.toTypedArray()
        val tables = listOf(first, second).flatMap { select -> listOfNotNull(select.table?.tableName) + select.joins.map { it.second.table.tableName } }
        return LoginState<R, Any>(firstSql + operator + secondSql, args.takeIf { it.isNotEmpty() }, first.table as Table<R>, tables.distinct())
    }
}

infix fun <R> SelectNode<R>.UNION(other: SelectNode<*>): CompoundSelect<R> = CompoundSelect(this, " UNION ", other)

/** ORDER_BY of several orders at once. */
infix fun <R> SelectNode<R>.ORDER_BY(orders: Array<app.db.Query.DescOrder>): SelectNode<R> = orderBy(*orders)

/** One column's new value of an UPDATE, as (column to value). */
@Suppress("UNCHECKED_CAST")
infix fun Update.SET(assignment: Pair<app.db.Column<*, *, *, *, *>, Any?>): Update =
    set(assignment.first as app.db.Column<Any?, Any?, Any?, Any?, Any?>, assignment.second)
