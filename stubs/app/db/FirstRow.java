package app.db;

/**
 * Stand-in for sqlitemagic's first-row compiled select (the library is not served): what
 * QueryResults.takeFirst() hands back; its callers call no member of it yet.
 */
public interface FirstRow<T, S> {
}
