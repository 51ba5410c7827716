package na;

import app.db.NullabilityMarker;

/**
 * Stand-in for sqlitemagic's persist builder of one row (the library is not served), as the
 * generated persisters implement it: byColumn names the unique column the row is found by (else
 * its id), ignoreNullValues writes only the values that are set, execute persists now.
 */
public interface SinglePersistable {
    b40.w_2<Long> toSingle();

    long persist();

    <C extends NullabilityMarker<Object>> SinglePersistable addColumn(C column);

    SinglePersistable useValues();

    default SinglePersistable byColumn(NullabilityMarker<?> column) {
        @SuppressWarnings("unchecked")
        NullabilityMarker<Object> field = (NullabilityMarker<Object>) column;
        return addColumn(field);
    }

    default SinglePersistable ignoreNullValues() {
        return useValues();
    }

    default long execute() {
        return persist();
    }
}
