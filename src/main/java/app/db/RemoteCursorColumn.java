/*
 * A Column subtype that also carries NullabilityMarker for N. withAlias returns the same subtype
 * with every other setting copied, so an aliased copy keeps that marker type.
 */
package app.db;

public final class RemoteCursorColumn<T, R, ET, P, N> extends Column<T, R, ET, P, N> implements NullabilityMarker<N> {

    public RemoteCursorColumn(Table<P> table, String name, boolean unique, ColumnTypes.ValueReader<?> adapter, boolean nullable, String alias) {
        super(table, name, unique, adapter, nullable, alias);
    }

    @Override
    public RemoteCursorColumn<T, R, ET, P, N> withAlias(String alias) {
        return new RemoteCursorColumn<T, R, ET, P, N>(table, name, unique, adapter, nullable, alias);
    }
}
