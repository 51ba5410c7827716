package na;

import app.db.NullabilityMarker;

import io.reactivex.Single;

/**
 * Stand-in for sqlitemagic's persist builder (the library is not served): what a generated
 * persist task offers its callers. byColumn names the unique column the row is found by (else its
 * id), observe persists on subscription, execute persists now.
 */
public interface PersistBuilder {
    Single<Long> toSingle();

    long persistNow();

    PersistBuilder enableBatch();

    <C extends NullabilityMarker<Object>> PersistBuilder addField(C column);

    default PersistBuilder byColumn(NullabilityMarker<?> column) {
        @SuppressWarnings("unchecked")
        NullabilityMarker<Object> field = (NullabilityMarker<Object>) column;
        return addField(field);
    }

    default Single<Long> observe() {
        return toSingle();
    }

    default long execute() {
        return persistNow();
    }
}
