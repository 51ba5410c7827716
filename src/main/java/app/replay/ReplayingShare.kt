package app.replay

import io.reactivex.Observable as ValueStream

/**
 * A null cachedValue selects ChangeEvent.instance, so no seed value is supplied.
 */
fun <T> ValueStream<T>.replayingShare(cachedValue: T? = null): ValueStream<T> {
    return compose(
        if (cachedValue != null) ChangeEvent.of(cachedValue) else ChangeEvent.instance<T>()
    )
}

/** replayingShare on the short-named Observable, under the short name the payment request's interactor imports. */
fun <T> b40.o_2<T>.b(): b40.o_2<T> = b40.o_2.from(replayingShare())
