package app.db;

/**
 * Stand-in for sqlitemagic's single-row compiled select (the library is not served): what
 * QueryResults.single() hands back; its callers call no member of it yet.
 */
public interface RowMapper<S> {
}
