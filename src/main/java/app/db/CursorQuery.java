/*
 * A BaseQuery subclass with no behaviour of its own; the constructor passes all six arguments to
 * the base unchanged.
 */
package app.db;

public class CursorQuery<T, R, ET, P, N> extends BaseQuery<T, R, ET, P, N> {

    public CursorQuery(
            Table<P> table,
            String objectName,
            boolean returnUnique,
            ValueReaders.ValueReader<?> valueReader,
            boolean isJoining,
            String alias
    ) {
        super(table, objectName, returnUnique, valueReader, isJoining, alias);
    }
}
