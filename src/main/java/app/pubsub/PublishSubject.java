/*
 * Multicasts each value to all current observers, keeping them in an array that is replaced
 * through compare-and-set rather than changed in place. Subscribing wraps the observer in a
 * disposable that unregisters itself when disposed, and emission walks the array snapshot taken at
 * the start of the call.
 */
package app.pubsub;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends SubjectBase<T> {
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];
    /**
     * Holds the current subscriber array; EMPTY means no subscribers and is reused, so remove can
     * detect it by identity.
     */
    public final AtomicReference<PublishDisposable<T>[]> subscribers = new AtomicReference<>(EMPTY);

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
    }

    public void add(PublishDisposable<T> ps) {
        PublishDisposable[] a, b;

        // Copy-on-write retry loop: if another thread swapped the array in the meantime, the copy
        // is rebuilt from the new array.
        do {
            a = subscribers.get();
            int n = a.length;

            b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
        } while (!subscribers.compareAndSet(a, b));
    }

    public boolean hasSubscribers() {
        return subscribers.get().length != 0;
    }

    public void remove(PublishDisposable<T> ps) {
        PublishDisposable[] a, b;
        do {
            a = subscribers.get();
            if (a == EMPTY) {
                return;
            }
            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            // Removing the last subscriber restores the shared EMPTY array; otherwise the copy
            // skips index j, so n=3, j=1 keeps a[0] and a[2].
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
        } while (!subscribers.compareAndSet(a, b));
    }

    public void onNext(T value) {
        accept(value);
    }

    /** accept under the short name the PIN entry's handlers call it by. */
    public void c(T value) {
        accept(value);
    }

    @Override
    public void accept(T value) {
        Objects.requireNonNull(value, "value == null");
        // Observers added or removed during this loop do not change the snapshot being walked.
        PublishDisposable[] arr = subscribers.get();
        for (PublishDisposable<T> d : arr) {
            d.emitValue(value);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishDisposable<T> parent = new PublishDisposable<T>(observer, this);
        observer.onSubscribe(parent);
        add(parent);
        // If the observer disposed inside onSubscribe, its remove ran before add, so it is removed
        // again here.
        if (parent.isDisposed()) {
            remove(parent);
        }
    }

    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        public void emitValue(T value) {
            // A disposed wrapper drops values even while it is still in a snapshot being walked.
            if (!get()) {
                downstream.onNext(value);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call unregister the wrapper.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }
}
