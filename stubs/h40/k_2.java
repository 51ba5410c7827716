package h40;

import io.reactivex.functions.Predicate;

/** RxJava 2's io.reactivex.functions.Predicate under its short name. */
public interface k_2<T> extends Predicate<T> {
}
