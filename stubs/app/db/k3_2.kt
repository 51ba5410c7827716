@file:Suppress("ClassName")

package app.db

import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SelectNode

/**
 * sqlitemagic's Select (its Java API) under the short name the code calls (the library is not
 * served): d is SELECT, c(select, table) selects the table's whole rows, a(select, column) one
 * column (its FROM follows); the query itself is com.siimkinks.sqlitemagic's SelectNode.
 */
object k3_2 {
    @JvmStatic
    fun d(): SELECT = SELECT

    @JvmStatic
    fun <T> c(select: SELECT, table: Table<T>): SelectNode<T> = select FROM table

    @JvmStatic
    fun <R> a(select: SELECT, column: Column<*, R, *, *, *>): SelectNode<R> = select COLUMN column
}
