package app.db

import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.Delete
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SelectNode
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.siimkinks.sqlitemagic.Update

/*
 * sqlitemagic's Kotlin query syntax (stubs/com/siimkinks/sqlitemagic/Sql.kt) under the short names
 * that the generated code calls: k3_2 is SELECT (d), SELECT FROM a table (c) and SELECT COLUMN (a);
 * i1_2 is DELETE (b) and DELETE FROM a table (a); p6_2 is UPDATE (b) and UPDATE TABLE (a). The
 * queries are Sql.kt's own.
 */
object k3_2 {
    @JvmStatic
    fun d(): SELECT = SELECT

    @JvmStatic
    fun <T> c(select: SELECT, table: Table<T>): SelectNode<T> = select FROM table

    @JvmStatic
    fun <R> a(select: SELECT, column: Column<*, R, *, *, *>): SelectNode<R> = select COLUMN column
}

object i1_2 {
    @JvmStatic
    fun b(): DELETE = DELETE

    @JvmStatic
    fun a(delete: DELETE, table: Table<*>): Delete = delete FROM table
}

object p6_2 {
    @JvmStatic
    fun b(): UPDATE = UPDATE

    @JvmStatic
    fun a(update: UPDATE, table: Table<*>): Update = update TABLE table
}
