package b40;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/** RxJava 2's io.reactivex.ObservableSource under its short name: g is subscribe. */
public interface s_2<T> extends ObservableSource<T> {
    void g(Observer<? super T> observer);

    @Override
    default void subscribe(Observer<? super T> observer) {
        g(observer);
    }
}
