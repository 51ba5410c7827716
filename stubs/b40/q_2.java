package b40;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** RxJava 2's io.reactivex.ObservableOnSubscribe under its short name: a is subscribe. */
public interface q_2<T> extends ObservableOnSubscribe<T> {
    void a(p_2<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(p_2.from(emitter));
    }
}
