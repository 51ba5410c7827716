package b40;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/** RxJava 2's io.reactivex.MaybeOnSubscribe under its short name: a is subscribe. */
public interface m_2<T> extends MaybeOnSubscribe<T> {
    void a(k_2<T> emitter) throws Exception;

    @Override
    default void subscribe(MaybeEmitter<T> emitter) throws Exception {
        a(k_2.from(emitter));
    }
}
