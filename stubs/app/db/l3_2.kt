package app.db

/**
 * sqlitemagic's Query (stubs/com/siimkinks/sqlitemagic/Sql.kt: one run of a query, emitted by the
 * query observables on each change of its tables) under the short name the generated code uses.
 */
typealias l3_2<T> = com.siimkinks.sqlitemagic.Query<T>
