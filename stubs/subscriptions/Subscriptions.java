package subscriptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** RxJava's Subscriptions under a further name, handing on to io.reactivex.disposables.Disposables. */
public final class Subscriptions {
    private Subscriptions() {
    }

    /** A new subscription that is not yet unsubscribed (Disposables.empty()). */
    public static Subscription create() {
        final Disposable disposable = Disposables.empty();
        return new Subscription() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
