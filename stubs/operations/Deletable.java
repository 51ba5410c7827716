package operations;

import io.reactivex.Single;

/**
 * Stand-in for sqlitemagic's delete operation (the library is not served): what a generated
 * delete task offers. The tasks override the run under one of three names (execute, deleteAll,
 * executeDelete); each hands on to the next, so that whichever a task overrides is reached.
 * toSingle (also toObservable) deletes on subscription. It is the short-named delete builder
 * na.b_2 as well.
 */
public interface Deletable extends na.b_2 {
    default int execute() {
        return deleteAll();
    }

    default int deleteAll() {
        return executeDelete();
    }

    default int executeDelete() {
        return execute();
    }

    default Single<Integer> toSingle() {
        return Single.fromCallable(this::execute);
    }

    default Single<Integer> toObservable() {
        return toSingle();
    }

    @Override
    default int b() {
        return execute();
    }
}
