package na;

import app.db.NullabilityMarker;

/**
 * Stand-in for sqlitemagic's persist builder of many rows (the library is not served), as the
 * generated persisters implement it: byColumn names the unique column each row is found by (else
 * its id), ignoreNullValues writes only the values that are set, execute persists now (true when a
 * row was written).
 */
public interface Persistable {
    boolean persist();

    <C extends NullabilityMarker<Object>> Persistable addColumn(C column);

    Persistable useValues();

    default Persistable byColumn(NullabilityMarker<?> column) {
        @SuppressWarnings("unchecked")
        NullabilityMarker<Object> field = (NullabilityMarker<Object>) column;
        return addColumn(field);
    }

    default Persistable ignoreNullValues() {
        return useValues();
    }

    default boolean execute() {
        return persist();
    }
}
