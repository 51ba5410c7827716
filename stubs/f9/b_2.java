package f9;

import b40.o_2;
import com.jakewharton.rx.ReplayingShare;
import io.reactivex.Observable;

/** replaying-share-kotlin's Observable.replayingShare(defaultValue) (com.jakewharton.rx) under its short name. */
public final class b_2 {
    private b_2() {
    }

    /** replayingShare(upstream, defaultValue), as Kotlin calls it with the default value left out (mask 1). */
    public static <T> o_2<T> b(Observable<T> upstream, T defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0 || defaultValue == null) {
            return o_2.from(upstream.compose(ReplayingShare.<T>instance()));
        }
        return o_2.from(upstream.compose(ReplayingShare.createWithDefault(defaultValue)));
    }
}
