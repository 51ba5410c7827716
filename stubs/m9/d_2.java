package m9;

import b40.o_2;
import io.reactivex.functions.Consumer;

/** RxRelay 2's com.jakewharton.rxrelay2.Relay under its short name: an o_2 and a consumer (c is accept). */
public abstract class d_2<T> extends o_2<T> implements Consumer<T> {
    public abstract void c(T value);

    @Override
    public void accept(T value) {
        c(value);
    }

    /** accept, as the account selection's view model calls it (the subject's name for it). */
    public final void onNext(T value) {
        c(value);
    }
}
