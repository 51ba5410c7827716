package b40;

import io.reactivex.SingleSource;

/** RxJava 2's io.reactivex.SingleSource under its short name. */
public interface a0_2<T> extends SingleSource<T> {
}
