package subscriptions;

import io.reactivex.disposables.Disposable;

/** RxJava's Subscription under a further name: a Disposable, isUnsubscribed is isDisposed. */
public interface Subscription extends Disposable {
    default boolean isUnsubscribed() {
        return isDisposed();
    }
}
