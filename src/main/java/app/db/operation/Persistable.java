package app.db.operation;

import app.db.NullabilityMarker;

/**
 * A generated persist operation of one table's rows, as its callers build it: in one transaction
 * or not, matched on the given unique columns, persisted at once.
 */
public interface Persistable {
    Persistable useTransaction();

    <C extends NullabilityMarker<Object>> Persistable addColumn(C column);

    boolean persistAll();
}
