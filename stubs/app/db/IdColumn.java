package app.db;

/**
 * Stand-in for sqlitemagic's IdColumn (the library is not served): a table's row-id column
 * (INTEGER PRIMARY KEY).
 */
public class IdColumn<T, R, ET, P, N> extends BaseQuery<T, R, ET, P, N> {
    public IdColumn(Table<P> table, String name, boolean allFromTable, ValueParsers.ValueReader reader, boolean nullable, String alias) {
        super(table, name, allFromTable, reader, nullable, alias);
    }

    @Override
    public IdColumn<T, R, ET, P, N> withDefaultValue(String alias) {
        return new IdColumn<>(table, name, allFromTable, reader, nullable, alias);
    }
}
