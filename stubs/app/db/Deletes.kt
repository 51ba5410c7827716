package app.db

import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.Delete
import com.siimkinks.sqlitemagic.FROM

/** sqlitemagic's DELETE FROM table under the name the app calls it by in app.db (the query syntax of stubs/com/siimkinks/sqlitemagic). */
fun delete(table: Table<*>): Delete = DELETE FROM table
