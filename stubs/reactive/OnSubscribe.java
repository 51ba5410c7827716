package reactive;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** RxJava 2's io.reactivex.CompletableOnSubscribe under a further name: persistAsync is subscribe. */
public interface OnSubscribe extends CompletableOnSubscribe {
    void persistAsync(Emitter emitter) throws Exception;

    @Override
    default void subscribe(CompletableEmitter emitter) throws Exception {
        persistAsync(Emitter.from(emitter));
    }
}
