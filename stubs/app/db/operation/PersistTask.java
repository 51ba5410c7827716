package app.db.operation;

import app.reactive.LazySingle;

/**
 * Stand-in for sqlitemagic's persist operation (the library is not served) under the name the
 * account preference persister implements: persistNow updates the row, else inserts it, and
 * gives its id; asObservable runs it on subscription; useTransaction builds each statement from
 * the row's own values.
 */
public interface PersistTask {
    long persistNow();

    LazySingle<Long> asObservable();

    PersistTask useTransaction();
}
