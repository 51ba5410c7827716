package b40;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** RxJava 2's io.reactivex.CompletableOnSubscribe under its short name: d is subscribe. */
public interface e_2 extends CompletableOnSubscribe {
    void d(c_2 emitter) throws Exception;

    @Override
    default void subscribe(CompletableEmitter emitter) throws Exception {
        d(c_2.from(emitter));
    }
}
