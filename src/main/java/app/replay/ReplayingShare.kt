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
