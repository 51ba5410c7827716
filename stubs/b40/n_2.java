package b40;

import io.reactivex.MaybeSource;

/** RxJava 2's io.reactivex.MaybeSource under its short name. */
public interface n_2<T> extends MaybeSource<T> {
}
