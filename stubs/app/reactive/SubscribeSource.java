package app.reactive;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** RxJava 2's io.reactivex.CompletableOnSubscribe under a further name: subscribe is subscribe. */
public interface SubscribeSource extends CompletableOnSubscribe {
    void subscribe(Emitter emitter) throws Exception;

    @Override
    default void subscribe(CompletableEmitter emitter) throws Exception {
        subscribe(Emitter.from(emitter));
    }
}
