package rx.value

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Observable that always has a current [value]: each new observer is registered
 * and then immediately receives that value.
 */
abstract class ValueObservable<T> : Observable<T>() {

    /** The current and latest value of this class. */
    abstract val value: T

    /** Observable that only registers observers, without emitting the current value. */
    fun createObservable(): Observable<T> {
        return RegisteringObservable()
    }

    /**
     * Registers before onNext, so the observer is already registered when it gets the current
     * value.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        registerObserver(observer)
        observer.onNext(value)
    }

    abstract fun registerObserver(observer: Observer<in T>)

    /**
     * Inner, so it reaches the outer registerObserver. It never emits value itself.
     */
    inner class RegisteringObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            registerObserver(observer)
        }
    }
}
