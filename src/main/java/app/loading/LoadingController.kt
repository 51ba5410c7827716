package app.loading

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

interface LoadingController {

    fun observeLoading(): b40.o_2<Boolean>

    /** observeLoading as a property, as the customer selection presenter reads it. */
    val memoizedStream: Observable<Boolean> get() = observeLoading()

    /**
     * Returns an Observable that passes [loading] to [notifyLoading] and then completes.
     */
    fun <T> loading(loading: Boolean = true): b40.o_2<T> =
        b40.o_2.from(Observable.create<T> { notifyLoading(loading, it) })

    private fun notifyLoading(isLoading: Boolean, emitter: ObservableEmitter<*>) {
        notifyLoading(isLoading)
        emitter.onComplete()
    }

    fun notifyLoading(isLoading: Boolean)

    //region Forced loading operation

    /**
     * Returns an Observable that passes [loading] to [notifyForcedLoading] and then completes.
     */
    fun <T> forceLoading(loading: Boolean = true): b40.o_2<T> =
        b40.o_2.from(Observable.create<T> { notifyForcedLoading(loading, it) })

    private fun notifyForcedLoading(isLoading: Boolean, emitter: ObservableEmitter<*>) {
        notifyForcedLoading(isLoading)
        emitter.onComplete()
    }

    fun notifyForcedLoading(isLoading: Boolean)
    //endregion

}
