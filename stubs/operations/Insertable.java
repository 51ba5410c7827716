package operations;

import io.reactivex.Single;

/**
 * Stand-in for sqlitemagic's insert operation (the library is not served): what a generated
 * insert task offers. The tasks override the run under one of four names (execute, insertNow,
 * executeInsert, insertWithResult); each hands on to the next, so that whichever a task
 * overrides is reached. observe inserts on subscription. The code's further names of it (in
 * app.operation, app.db.operation, app.insert, app.entity, dbentity, dbops) extend it.
 */
public interface Insertable {
    default long execute() {
        return insertNow();
    }

    default long insertNow() {
        return executeInsert();
    }

    default long executeInsert() {
        return insertWithResult();
    }

    default long insertWithResult() {
        return execute();
    }

    default Single<Long> observe() {
        return Single.fromCallable(this::execute);
    }
}
