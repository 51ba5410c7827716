package app.db;

import android.database.Cursor;

import com.siimkinks.sqlitemagic.CompiledSelect;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for sqlitemagic's compiled select (the library is not served), under the name the
 * code casts to: its SQL text and the values bound to it (SqlHelpers.createView makes a view of
 * it), run on the default connection; rows are read by the FROM table's row mapper, again on each
 * change of one of its tables when observed. The code also casts it to ColumnSelection,
 * TableColumnInfo and AccountTable (its supertypes), reading the same names under theirs.
 */
public class LoginState<T, S> extends AccountTable implements CompiledSelect<T, S>, RowMapper<S>, FirstRow<T, S> {
    public final String sql;
    public final String[] args;
    private final Table<T> table;
    private final List<String> tables;
    /** What a view's table names of this select (its collectNames): the tables it reads, no aliases, no column counts. */
    public final String[] columns;
    public final oa.ColumnIndexMap<String, String> stringColumns;
    public final oa.ColumnIndexMap<String, Integer> integerColumns;
    public final boolean cached = false;

    public LoginState(String sql, String[] args, Table<T> table, List<String> tables) {
        this(sql, args, table, tables, tables.toArray(new String[0]), new oa.ColumnIndexMap<>(), new oa.ColumnIndexMap<>());
    }

    /** With where each selected column stands in a row (a table's columns under the table's name). */
    public LoginState(String sql, String[] args, Table<T> table, List<String> tables,
            oa.ColumnIndexMap<String, Integer> columnIndexes) {
        this(sql, args, table, tables, tables.toArray(new String[0]), new oa.ColumnIndexMap<>(), columnIndexes);
    }

    private LoginState(String sql, String[] args, Table<T> table, List<String> tables, String[] columns,
            oa.ColumnIndexMap<String, String> stringColumns, oa.ColumnIndexMap<String, Integer> integerColumns) {
        super(columns, stringColumns, integerColumns, false);
        this.sql = sql;
        this.args = args;
        this.table = table;
        this.tables = tables;
        this.columns = columns;
        this.stringColumns = stringColumns;
        this.integerColumns = integerColumns;
    }

    private Cursor run() {
        return Database2.getDatabase().getWritableDatabase().query(sql, args == null ? new Object[0] : args);
    }

    /**
     * The table's row mapper for the cursor: a view's mapper finds its columns by name, so it gets
     * the cursor's column indexes by name (the first of each name); a table's reads them in order.
     */
    public static <R> Query.CursorMapper<R> rowMapper(Table<R> table, Cursor cursor) {
        boolean view;
        try (Cursor type = Database2.getDatabase().getWritableDatabase().query(
                "SELECT 1 FROM sqlite_master WHERE type = 'view' AND name = ?", new Object[]{table.tableName})) {
            view = type.moveToFirst();
        }
        if (!view) {
            return table.createRowMapper(null, null, false);
        }
        oa.ColumnIndexMap<String, Integer> indexes = new oa.ColumnIndexMap<>();
        // The view's own select tells where its tables' columns start (its collectNames).
        table.collectNames(new ArrayList<>(), new oa.ColumnIndexMap<>(), indexes);
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            if (!indexes.containsKey(names[i])) {
                indexes.put(names[i], i);
            }
        }
        return table.createRowMapper(indexes, new oa.ColumnIndexMap<>(), false);
    }

    private List<T> read(Cursor cursor) {
        try {
            Query.CursorMapper<T> mapper = rowMapper(table, cursor);
            List<T> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(mapper.map(cursor));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    @Override
    public RowMapper<S> single() {
        return this;
    }

    @Override
    public List<T> list() {
        return read(run());
    }

    @Override
    public FirstRow<T, S> takeFirst() {
        return this;
    }

    @Override
    public ListResultObservable<T> observable() {
        return new ListResultObservable<>(Observable.defer(() -> Database2.getDatabase().tableChanges()
                .filter(tables::contains)
                // re-run on the io scheduler (sqlitemagic's default query scheduler), off the writer's thread
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(changed -> "")
                .startWith("")
                .map(change -> (Query<List<T>>) new Query<List<T>>() {
                    @Override
                    public Cursor execute(boolean inStream) {
                        return run();
                    }

                    @Override
                    public List<T> getValue(Cursor cursor) {
                        return read(cursor);
                    }
                })));
    }
}
