package operations;

import io.reactivex.Single;

/**
 * Stand-in for sqlitemagic's persist operation (the library is not served): what a generated
 * persist task (update the row, else insert it) offers. executePersist runs it now; toObservable
 * runs it on subscription; withValues has it bind through a column-to-value map.
 */
public interface Upsertable {
    long executePersist();

    Single<Long> toObservable();

    Upsertable withValues();
}
