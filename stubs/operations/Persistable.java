package operations;

/**
 * Stand-in for sqlitemagic's batch persist operation (the library is not served): addCondition
 * (also addColumn) names the column that identifies a stored row (else local_id), the run (under
 * persistNow, execute, persist or persistAll) updates each row or inserts it when none matched,
 * defer (also inTransaction, useTransaction, useValues, asUpdate) builds each statement from the
 * row's own values. A persister overrides one name of each; each hands on to the next, so that
 * whichever it overrides is reached. The code's further names of it (in app.operation,
 * app.operations, app.db.operation) extend it.
 */
public interface Persistable {
    default <C extends app.db.NullabilityMarker<Object>> Persistable addCondition(C condition) {
        return addColumn(condition);
    }

    default <C extends app.db.NullabilityMarker<Object>> Persistable addColumn(C column) {
        return addCondition(column);
    }

    default boolean persistNow() {
        return execute();
    }

    default boolean execute() {
        return persist();
    }

    default boolean persist() {
        return persistAll();
    }

    default boolean persistAll() {
        return persistNow();
    }

    default Persistable defer() {
        return inTransaction();
    }

    default Persistable inTransaction() {
        return useTransaction();
    }

    default Persistable useTransaction() {
        return useValues();
    }

    default Persistable useValues() {
        return asUpdate();
    }

    default Persistable asUpdate() {
        return defer();
    }
}
