package app.db;

/**
 * Marker interface to mark column's nullability
 *
 * @param <Nullability> column's nullability
 */
public interface NullabilityMarker<Nullability> {
}
