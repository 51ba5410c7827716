@file:Suppress("FunctionName", "UNCHECKED_CAST")

package com.siimkinks.sqlitemagic

import android.database.Cursor
import app.db.Column
import app.db.Condition
import app.db.Database
import app.db.Database2
import app.db.JoinCondition
import app.db.Query.DescOrder
import app.db.Table
import app.db.from
import app.db.ChainableQueryBase
import app.db.TableBuilder
import app.db.newTableBuilder
import app.db.table
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single

/*
 * Stand-in for sqlitemagic's Kotlin query syntax (the library is not served): SELECT, DELETE and
 * UPDATE built over the app's tables and columns (app.db.Table, app.db.Column), run as real SQL
 * on the app's database (Database2's default connection, the one d4_2 opens) with every value
 * bound as a parameter. Writes tell the connection which table changed; observed queries run
 * again on each change of one of their tables.
 */

object SELECT
object DELETE
object UPDATE

/** Runs sql with args on the default connection and hands each row of the cursor to read. */
private fun <T> query(sql: String, args: List<Any?>, read: (Cursor) -> T): List<T> = readRows(open(sql, args), read)

/** The cursor of sql with args on the default connection. */
private fun open(sql: String, args: List<Any?>): Cursor = Database2.getDatabase().getWritableDatabase().query(sql, args.toTypedArray())

/** Hands each row of the cursor to read; the cursor is closed. */
private fun <T> readRows(cursor: Cursor, read: (Cursor) -> T): List<T> {
    try {
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) rows.add(read(cursor))
        return rows
    } finally {
        cursor.close()
    }
}

private fun Condition.sql(): String = StringBuilder().also { appendTo(it) }.toString()

private fun Condition.args(): List<Any?> = ArrayList<Any?>().also { Expr.collectArgs(this, it) }

/** A joined table and its ON condition, whose values are bound like a WHERE's. */
class On(table: Table<*>, val condition: Condition) : JoinCondition(table, "", "ON ") {
    override fun appendSql(sb: StringBuilder) {
        super.appendSql(sb)
        condition.appendTo(sb)
    }
}

private fun JoinCondition.collectArgs(into: MutableList<Any?>) {
    if (this is On) into.addAll(condition.args())
}

// ---- conditions ----

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.IS(value: ET): Expr = `is`(value)

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.IS(column: Column<*, *, *, *, *>): Expr =
    Expr(qualifiedName() + "=" + column.qualifiedName())

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.IS_NOT(value: ET): Expr = isNot(value)

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.IN(values: Collection<ET>): Expr =
    Expr(qualifiedName() + " IN (" + values.joinToString(",") { "?" } + ")", values.map { bindable(it) })

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.GREATER_THAN(value: ET): Expr =
    Expr(qualifiedName() + ">?", bindable(value))

infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.BETWEEN(range: Pair<ET, ET>): Expr =
    Expr(qualifiedName() + " BETWEEN ? AND ?", bindable(range.first), bindable(range.second))

/** The two ends of a BETWEEN. */
infix fun <ET> ET.AND(other: ET): Pair<ET, ET> = this to other

infix fun Condition.AND(other: Condition): Condition = and(other)

val Column<*, *, *, *, *>.isNotNull: Expr get() = Expr(qualifiedName() + " IS NOT NULL")

// ---- expression columns ----

/** A value as a column, bound as a parameter. */
val Long.asColumn: ExprColumn<Long, Long, Number, Any, Any> get() = ExprColumn("?", listOf(this))
val String.asColumn: ExprColumn<String, String, CharSequence, Any, Any> get() = ExprColumn("?", listOf(this))
val Int.asColumn: ExprColumn<Long, Long, Number, Any, Any> get() = ExprColumn("?", listOf(toLong()))

operator fun <P, N> Column<*, *, *, P, N>.plus(other: Column<*, *, *, *, *>): ExprColumn<Long, Long, Number, P, N> =
    ExprColumn("(" + qualifiedName() + " + " + other.qualifiedName() + ")", argsOf(this) + argsOf(other))

operator fun <P, N> Column<*, *, *, P, N>.times(value: Number): ExprColumn<Long, Long, Number, P, N> =
    ExprColumn("(" + qualifiedName() + " * ?)", argsOf(this) + value)

private fun argsOf(column: Column<*, *, *, *, *>): List<Any?> = (column as? ExprColumn<*, *, *, *, *>)?.args ?: emptyList()

// ---- SELECT ----

/** SELECT of whole rows (columns empty) or of one column, from one table. */
class SelectNode<R>(
    internal val table: Table<*>?,
    internal val column: Column<*, *, *, *, *>?,
    internal val where: Condition? = null,
    internal val orderBy: List<DescOrder> = emptyList(),
    internal val columns: List<Column<*, *, *, *, *>> = emptyList(),
    internal val joins: List<Pair<String, JoinCondition>> = emptyList(),
    internal val limit: Int? = null,
) {
    private fun copy(
        table: Table<*>? = this.table,
        where: Condition? = this.where,
        orderBy: List<DescOrder> = this.orderBy,
        joins: List<Pair<String, JoinCondition>> = this.joins,
        limit: Int? = this.limit,
    ) = SelectNode<R>(table, column, where, orderBy, columns, joins, limit)

    infix fun FROM(table: Table<*>): SelectNode<R> = copy(table = table)
    fun from(table: Table<*>): SelectNode<R> = FROM(table)
    fun where(condition: Condition): SelectNode<R> = copy(where = condition)
    fun orderBy(vararg orders: DescOrder): SelectNode<R> = copy(orderBy = orderBy + orders)
    fun join(operator: String, join: JoinCondition): SelectNode<R> = copy(joins = joins + (operator to join))
    /** At most count rows. */
    fun limit(count: Int): SelectNode<R> = copy(limit = count)

    /** This select as a column of an outer one: "(SELECT ...) AS alias". */
    fun toColumn(alias: String): ExprColumn<R, R, R, Any, Any> =
        sql(null).let { (sql, args) -> ExprColumn("(" + sql + ")", args, alias) }

    /** The SQL and its values, for a view or a later run. */
    fun compile(): CompiledSelect<R, Any> = sql(null).let { (sql, args) ->
        val from = checkNotNull(table) { "SELECT without FROM" }
        app.db.LoginState<R, Any>(sql, args.map { it?.toString() }.toTypedArray().takeIf { it.isNotEmpty() }, from as Table<R>,
            listOf(from.tableName) + joins.map { it.second.table.tableName }, columnIndexes())
    }

    /**
     * Where each selected column stands in a row: a table's "*" under the table's name (its
     * columns follow in order), any other under its alias or name; the first of a name counts.
     */
    private fun columnIndexes(): oa.ColumnIndexMap<String, Int> {
        val indexes = oa.ColumnIndexMap<String, Int>()
        var index = 0
        for (c in columns) {
            val key = if (c.allFromTable) c.table.tableName else c.alias ?: c.name
            if (!indexes.containsKey(key)) indexes.put(key, index)
            index += if (c.allFromTable) c.table.columnCount else 1
        }
        return indexes
    }

    internal fun sql(limit: Int?): Pair<String, List<Any?>> {
        val table = checkNotNull(table) { "SELECT without FROM" }
        val sb = StringBuilder("SELECT ")
        val args = ArrayList<Any?>()
        when {
            columns.isNotEmpty() -> columns.forEachIndexed { i, c ->
                if (i > 0) sb.append(", ")
                c.appendSelection(sb, null)
                args.addAll(argsOf(c))
            }
            column == null -> sb.append("*")
            else -> { column.appendTo(sb); args.addAll(argsOf(column)) }
        }
        sb.append(" FROM ")
        table.appendNameAndAlias(sb)
        joins.forEach { (operator, join) -> sb.append(operator); join.appendSql(sb); join.collectArgs(args) }
        where?.let { sb.append(" WHERE ").append(it.sql()); args.addAll(it.args()) }
        if (orderBy.isNotEmpty()) {
            sb.append(" ORDER BY ")
            orderBy.forEachIndexed { i, o -> if (i > 0) sb.append(", "); o.appendTo(sb) }
        }
        (limit ?: this.limit)?.let { sb.append(" LIMIT ").append(it) }
        return sb.toString() to args
    }

    /** The cursor of this select, of at most limit rows when limit is given. */
    internal fun cursor(limit: Int?): Cursor = sql(limit).let { (sql, args) -> open(sql, args) }

    /** The rows of a cursor of this select; the cursor is closed. */
    internal fun read(cursor: Cursor): List<R> {
        var mapper: app.db.Query.CursorMapper<R>? = null
        return readRows(cursor) { row ->
            if (column != null) column.readValue(row)
            else (mapper ?: app.db.LoginState.rowMapper(table as Table<R>, row).also { mapper = it }).map(row)
        }
    }

    internal fun rows(limit: Int?): List<R> = read(cursor(limit))

    fun takeFirst(): SelectFirst<R> = SelectFirst(this)
    fun count(): SelectCount = SelectCount(this)

    /** All rows, now. */
    fun execute(): List<R> = rows(null)

    /** The query, again each time one of its tables changes. */
    fun observe(): ListQueryObservable<R> = ListQueryObservable(changes(this) { Query({ cursor(null) }, ::read) })

    // sqlitemagic's short names of the above, as the generated query code calls them
    fun c(table: Table<*>): SelectNode<R> = copy(table = table)
    fun l(condition: Condition): SelectNode<R> = where(condition)
    fun k(order: DescOrder): SelectNode<R> = orderBy(order)
    fun j(vararg orders: DescOrder): SelectNode<R> = copy(orderBy = orderBy + orders)
    fun j(join: JoinCondition): SelectNode<R> = join(" JOIN ", join)
    fun g(): SelectFirst<R> = takeFirst()
    fun d(): SelectCount = count()
    fun f(): ListQueryObservable<R> = observe()
    fun b(): List<R> = execute()
}

infix fun <T> SELECT.FROM(table: Table<T>): SelectNode<T> = SelectNode(table, null)
infix fun SELECT.COLUMNS(columns: Array<out Column<*, *, *, *, *>>): SelectColumns = SelectColumns(columns.toList())
infix fun <R> SelectNode<R>.LEFT_JOIN(join: JoinCondition): SelectNode<R> = join(" LEFT JOIN ", join)
infix fun Table<*>.ON(condition: Condition): JoinCondition = On(this, condition)
infix fun <T, R, ET, P, N> Column<T, R, ET, P, N>.AS(alias: String): Column<T, R, ET, P, N> = withAlias(alias)

/** SELECT of several columns (aliased, sub-selects, all of a table) before its FROM. */
class SelectColumns(private val columns: List<Column<*, *, *, *, *>>) {
    /** The rows are read as the FROM table's. */
    infix fun <T> FROM(table: Table<T>): SelectNode<T> = SelectNode(table, null, columns = columns)
}
infix fun <R> SelectNode<R>.WHERE(condition: Condition): SelectNode<R> = where(condition)
infix fun <R> SelectNode<R>.ORDER_BY(order: DescOrder): SelectNode<R> = orderBy(order)
infix fun <R> SELECT.COLUMN(column: Column<*, R, *, *, *>): SelectNode<R> = SelectNode(null, column)

/** The first row of a SELECT. */
class SelectFirst<R>(private val select: SelectNode<R>) {
    /** The first row now, or null. */
    fun execute(): R? = select.rows(1).firstOrNull()
    fun observe(): SingleItemQueryObservable<R> = SingleItemQueryObservable(changes(select) { Query({ select.cursor(1) }) { select.read(it).firstOrNull() } })

    // short names, as the generated query code calls them
    fun a(): SingleItemQueryObservable<R> = observe()
    fun b(): R? = execute()
}

/** COUNT(*) of a SELECT. */
class SelectCount(private val select: SelectNode<*>) {
    private val counting get() = SelectNode<Long>(select.table, ExprColumn<Long, Long, Number, Any, Any>("COUNT(*)", emptyList()), select.where)
    fun execute(): Long = counting.rows(null).firstOrNull() ?: 0L
    fun observe(): CountQueryObservable =
        CountQueryObservable(changes(select) { counting.let { c -> Query({ c.cursor(null) }) { c.read(it).firstOrNull() ?: 0L } } })

    // short names, as the generated query code calls them
    fun a(): CountQueryObservable = observe()
    fun b(): Long = execute()
}

/**
 * One run of a query (sqlitemagic's Query, which the generated code names app.db.Query): the cursor
 * of its SQL and what its rows give, null for nothing; run gives that as a Maybe, on subscription.
 */
class Query<R>(private val cursor: () -> Cursor, private val value: (Cursor) -> R?) : app.db.Query<R>() {
    override fun execute(inStream: Boolean): Cursor = cursor()
    override fun getValue(cursor: Cursor): R? = value(cursor)
    fun run(): Maybe<R> = runQueryOnce()

    /** run, as the short-named Maybe. */
    fun g(): b40.j_2<R> = b40.j_2.from(run())
}

/** A query each time one of the select's tables changes, the first time on subscription. */
private fun <Q> changes(select: SelectNode<*>, query: () -> Q): Observable<Q> {
    val table = checkNotNull(select.table) { "SELECT without FROM" }.tableName
    return Observable.defer {
        val tables = (listOf(table) + select.joins.map { it.second.table.tableName }).flatMap(::readTables).toSet()
        Database2.getDatabase().tableChanges()
            .filter { it in tables }
            .map { Unit }
            // the first run once the changes are observed (startWith ran it before), so that a write
            // between the two is not lost
            .mergeWith(Observable.just(Unit))
            // every run, the first too, on the io scheduler (sqlitemagic's default query scheduler),
            // off the subscriber's and the writer's threads
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { query() }
    }
}

/** The tables that a query of this table reads: the table itself, and for a view the tables and views its SQL names. */
private fun readTables(table: String): Set<String> {
    val view = query("SELECT sql FROM sqlite_master WHERE type = 'view' AND name = ?", listOf(table)) { it.getString(0) }
        .firstOrNull() ?: return setOf(table)
    return query("SELECT name FROM sqlite_master WHERE type IN ('table', 'view') AND name != ?", listOf(table)) { it.getString(0) }
        .filter { Regex("\\b" + Regex.escape(it) + "\\b").containsMatchIn(view) }
        .flatMap(::readTables).toSet() + table
}

/** A query's stream, as the short-named Observable (the generated code switches over its runs). */
open class QueryObservable<Q>(private val upstream: Observable<Q>) : b40.o_2<Q>() {
    override fun f1(observer: b40.u_2<in Q>) = upstream.subscribe(observer)
}

/** A list query's stream: each run is one query of the whole list, as sqlitemagic's. */
class ListQueryObservable<R>(upstream: Observable<Query<List<R>>>) : QueryObservable<Query<List<R>>>(upstream) {
    fun runQuery(): Observable<List<R>> = flatMapMaybe { it.run() }
    fun runQueryOnce(): Single<List<R>> = runQuery().firstOrError()

    // short names, as the generated query code calls them, giving the short-named Rx types
    fun D1(): b40.o_2<List<R>> = b40.o_2.from(runQuery())
    fun j1(): b40.w_2<List<R>> = b40.w_2.from(runQueryOnce())
    fun E1(): b40.w_2<List<R>> = j1()

    /** The Observable's j1 (switchMap) over the runs. */
    fun <T> j1(mapper: (Query<List<R>>) -> io.reactivex.ObservableSource<out T>): b40.o_2<T> =
        b40.o_2.from(switchMap { mapper(it) })
}

class SingleItemQueryObservable<R>(upstream: Observable<Query<R>>) : QueryObservable<Query<R>>(upstream) {
    fun runQuery(): Observable<R> = flatMapMaybe { it.run() }
    fun runQueryOrDefault(default: R): Observable<R> = flatMapSingle { it.run().defaultIfEmpty(default).toSingle() }
    fun runQueryOnce(): Maybe<R> = firstElement().flatMap { it.run() }
    fun runQueryOnceOrDefault(default: R): Single<R> = runQueryOnce().defaultIfEmpty(default).toSingle()

    // short names, as the generated query code calls them, giving the short-named Rx types
    fun D1(): b40.o_2<R> = b40.o_2.from(runQuery())
    fun E1(): b40.j_2<R> = b40.j_2.from(runQueryOnce())
    fun F1(default: R): b40.w_2<R> = b40.w_2.from(runQueryOnceOrDefault(default))
}

class CountQueryObservable(upstream: Observable<Query<Long>>) : QueryObservable<Query<Long>>(upstream) {
    fun runQuery(): Observable<Long> = flatMapMaybe { it.run() }
    val isNotZero: Observable<Boolean> get() = runQuery().map { it > 0 }
    val isZero: Observable<Boolean> get() = runQuery().map { it == 0L }
    /** The count of the first run, else the default. */
    fun runQueryOnceOrDefault(default: Long): Single<Long> = runQuery().first(default)

    /** runQuery under the short name the generated query code calls, as the short-named Observable. */
    fun D1(): b40.o_2<Long> = b40.o_2.from(runQuery())
    /** Whether the count is above zero, as the short-named Observable. */
    fun H1(): b40.o_2<Boolean> = b40.o_2.from(isNotZero)
    /** runQueryOnceOrDefault, as the short-named Single. */
    fun F1(default: Long): b40.w_2<Long> = b40.w_2.from(runQueryOnceOrDefault(default))
}

val CountQueryObservable.isNotZero: Observable<Boolean> get() = runQuery().map { it > 0 }

// ---- DELETE and UPDATE ----

class Delete(private val table: Table<*>, private val where: Condition? = null) {
    fun where(condition: Condition): Delete = Delete(table, condition)

    /**
     * The statement as the generated code builds it: app.db.DeleteQuery's parts (DELETE, FROM, WHERE)
     * compiled and bound by app.db.UpdateStatement, which tells the connection of a change.
     */
    private fun statement(): app.db.UpdateStatement {
        val from = app.db.select().from(table)
        return app.db.UpdateStatement.UpdateStatementBuilder().also { builder ->
            builder.bindings = from
            builder.table = where?.let { from.where(it) } ?: from
            builder.columnCount = 3
            where?.args()?.forEach { builder.args.add(it.toString()) }
        }.build()
    }

    /** Deletes now; the number of rows deleted. The compiled statement is closed once run. */
    fun execute(): Int = statement().let { try { it.executeUpdate() } finally { it.statement.close() } }

    /** Deletes on subscription. */
    fun observe(): Single<Int> = Single.defer { statement().let { s -> s.executeUpdateAsync().doFinally { s.statement.close() } } }
    // short names, as the generated query code calls them
    fun e(condition: Condition): Delete = where(condition)
    fun c(): Int = execute()
}

infix fun DELETE.FROM(table: Table<*>): Delete = Delete(table)
infix fun Delete.WHERE(condition: Condition): Delete = where(condition)

object TABLE

class Update(private val table: Table<*>, private val sets: List<Pair<Column<*, *, *, *, *>, Any?>> = emptyList(), private val where: Condition? = null) {
    fun <T, R, ET, P, N> set(column: Column<T, R, ET, P, N>, value: ET): Update = Update(table, sets + (column to column.bindable(value)), where)
    fun where(condition: Condition): Update = Update(table, sets, condition)

    /**
     * The statement as the generated code builds it: app.db.TableBuilder's chain (UPDATE, its table,
     * SET, WHERE), whose app.db.UpdateStatement2 compiles, binds and runs it and tells the
     * connection of the change.
     */
    private fun statement(): app.db.UpdateStatement2 {
        val set = TableBuilder.Set(newTableBuilder().table(table), sets.map { it.first.name }, sets.map { it.second?.toString() })
        val last: ChainableQueryBase = where?.let { TableBuilder.Where(set, it, it.args().map { value -> value?.toString() }) } ?: set
        return last.sharedState.build()
    }

    /** Updates now; the number of rows changed. The compiled statement is closed once run. */
    fun execute(): Int = statement().let { try { it.executeUpdate() } finally { it.statement.close() } }

    fun observe(): Single<Int> = Single.defer { statement().let { s -> s.executeUpdateAsync().doFinally { s.statement.close() } } }

    // short names, as the generated query code calls them
    fun <T, R, ET, P, N> c(column: Column<T, R, ET, P, N>, value: ET): Update = set(column, value)
    fun <T, R, ET, P, N> d(column: Column<T, R, ET, P, N>, value: ET): Update = set(column, value)
    fun g(condition: Condition): Update = where(condition)
    fun c(): Int = execute()
}

infix fun UPDATE.TABLE(table: Table<*>): Update = Update(table)
infix fun Update.WHERE(condition: Condition): Update = where(condition)

// ---- transactions and the connection ----

/** sqlitemagic's entry point: transactions on the default connection. */
object SqliteMagic {
    @JvmStatic
    fun newTransaction(): Transaction {
        val database = Database2.getDatabase()
        database.beginTransaction()
        return Transaction(database)
    }

    @JvmStatic
    fun getDefaultConnection(): Database = Database2.getDatabase()
}

class Transaction(private val database: Database) {
    fun markSuccessful() = database.setTransactionSuccessful()
    fun end() = database.endTransaction()
}
