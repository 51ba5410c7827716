package app.db.operation;

import app.db.NullabilityMarker;

/**
 * A further name the code gives sqlitemagic's batch persist operation (see operations.Persistable),
 * under the member names its implementers here write: in one transaction (defer), matched on the
 * given unique columns (addCondition), persisted at once (persistNow).
 */
public interface Persistable extends operations.Persistable {
    Persistable useTransaction();

    <C extends NullabilityMarker<Object>> Persistable addColumn(C column);

    boolean persistAll();

    @Override
    default <C extends NullabilityMarker<Object>> operations.Persistable addCondition(C condition) {
        return addColumn(condition);
    }

    @Override
    default boolean persistNow() {
        return persistAll();
    }

    @Override
    default operations.Persistable defer() {
        return useTransaction();
    }
}
