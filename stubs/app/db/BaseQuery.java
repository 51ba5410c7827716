package app.db;

/**
 * Stand-in for sqlitemagic's numeric/typed column base (the library is not served): a Column that
 * the generated tables use for their typed columns; it adds nothing to Column.
 */
public class BaseQuery<T, R, ET, P, N> extends Column<T, R, ET, P, N> {
    public BaseQuery(Table<P> table, String name, boolean allFromTable, ValueParsers.ValueReader reader, boolean nullable, String alias) {
        super(table, name, allFromTable, reader, nullable, alias);
    }

    @Override
    public BaseQuery<T, R, ET, P, N> withDefaultValue(String alias) {
        return new BaseQuery<>(table, name, allFromTable, reader, nullable, alias);
    }
}
