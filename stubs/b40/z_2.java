package b40;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/** RxJava 2's io.reactivex.SingleOnSubscribe under its short name: a is subscribe. */
public interface z_2<T> extends SingleOnSubscribe<T> {
    void a(x_2<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        a(x_2.from(emitter));
    }
}
