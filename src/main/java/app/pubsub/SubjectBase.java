/*
 * Base for subjects: an Observable that also accepts values as a Consumer.
 */
package app.pubsub;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class SubjectBase<T> extends Observable<T> implements Consumer<T> {
    @Override
    public abstract void accept(T value);
}
