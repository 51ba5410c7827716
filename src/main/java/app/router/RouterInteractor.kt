package app.router

import android.util.Log
import app.architect.Router
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject

/**
 * Router scoped interactor that is not bounded to views life cycle.
 * Use it when you need object to live, but be ready to receive null [router].
 */
open class RouterInteractor<R : Any> : PluginNode {
    /**
     * Volatile so other threads see the router set or cleared by activate/deactivate.
     */
    @Volatile
    private var router: R? = null

    private val disposables = CompositeDisposable()
    private val routerSubject: SingleSubject<R> = SingleSubject.create()

    internal fun activate(router: Router) {
        this.router = router as R
        // Late subscribers to routerSubject receive this router. A SingleSubject emits only once,
        // so a later activate does not re-emit.
        routerSubject.onSuccess(router as R)
        onActivate()
        onActivate2()
    }

    /**
     * Disposables added to this interactor must use this method
     */
    fun addDisposable(d: Disposable) {
        // add returns false once the composite is disposed. The disposable is then disposed
        // immediately.
        if (disposables.add(d).not()) {
            Log.d(javaClass.simpleName, "Disposable added after interactor deactivation - it will be disposed")
        }
    }

    /** addDisposable under the name that the personal finance interactor calls. */
    fun autoDispose(d: Disposable) = addDisposable(d)

    open fun onActivate() = Unit

    /** onActivate under the other name its subclasses override; called right after it. */
    open fun onActivate2() = Unit

    /** addDisposable under the name most interactors call it by. */
    fun addDisposableOnMain(d: Disposable) = addDisposable(d)

    /** addDisposable under the name the wallet payment background calls it by. */
    fun disposeOnDeactivate(d: Disposable) = addDisposable(d)

    /** The same as a call on the subscription, naming the interactor. */
    fun Disposable.addDisposableOnMain(interactor: RouterInteractor<*> = this@RouterInteractor) = interactor.addDisposable(this)

    /** The subscription ends when this interactor deactivates (addDisposable as an extension). */
    fun Disposable.disposeOnDestroy() = addDisposable(this)

    /** addDisposable in the forms the interactors write it: d.addTo(this), RouterInteractor.addTo(this, d). */
    fun Disposable.addTo(interactor: RouterInteractor<*>) = interactor.addDisposable(this)

    /** addTo under the name that the not-logged-in cards interactor calls it by. */
    fun Disposable.addOnMainTo(interactor: RouterInteractor<*>) = interactor.addDisposable(this)

    /** The same with this interactor implied (the cards item's interactor). */
    fun Disposable.addTo() = addDisposable(this)

    /** addTo under the name that the biometric onboarding's error handler calls it by. */
    fun Disposable.addOnMain() = addDisposable(this)

    /** addDisposable under the name that the cards list's interactor calls it by. */
    fun disposeOnDetach(d: Disposable) = addDisposable(d)

    companion object {
        fun addTo(interactor: RouterInteractor<*>, d: Disposable) = interactor.addDisposable(d)

        /** addTo under the name that the loan offer's interactor calls it by. */
        fun addDisposableOnMain(interactor: RouterInteractor<*>, d: Disposable) = interactor.addDisposable(d)
    }

    /** addDisposable as a call on the subscription: kept until this interactor is deactivated. */
    fun Disposable.untilInteractorDeactivated() = addDisposable(this)

    /** The same under the name that the internet bank's expense details interactor calls. */
    fun Disposable.untilMajorLifecycle() = addDisposable(this)

    /** The same, under the name that the widget's interactors call it by. */
    fun Disposable.disposesOnMain() = addDisposable(this)

    /** The same, in the form that the payment request opening calls it. */
    fun Disposable.track() = addDisposable(this)

    /** The same, in the form that the transfer search's contact plug-in calls it. */
    fun Disposable.disposeOnClear() = addDisposable(this)

    /** The router as a stream (routerOrEmpty), under the name that the interactors' flows call. */
    fun flow(): b40.w_2<R> = routerOrEmpty()

    /** The router while active, else null (getRouterOrNull), under the name its callers use. */
    fun routeOrNull(): R? = getRouterOrNull()

    internal fun deactivate() {
        onDeactivate()
        disposables.dispose()
        router = null
    }

    /**
     *
     * Obtain router in reactive way.
     *
     * This stream will hold last emitted [R] value and will send it to new subscribers.
     */
    fun routerOrEmpty(): b40.w_2<R> = b40.w_2.from(router?.let { Single.just(it) } ?: routerSubject)

    open fun onDeactivate() = Unit

    /** requireRouter under the name that the biometric onboarding's interactor calls it by. */
    fun getRouter(): R = requireRouter()

    fun requireRouter(): R {
        return router ?: throw IllegalStateException(
            "Cannot provide router outside lifecycle methods onActivate()/onDeactivate. " +
                    "Currently interactor ${if (routerSubject.hasValue()) "is already dead" else "onActivate() has not been called yet"}"
        )
    }

    fun getRouterOrNull(): R? = router

    /** The router or null, under the name that the plug-in interactors read it by (`router?.`). */
    protected val RouterInteractor<R>.router: R? get() = getRouterOrNull()

    /** The router or null, in the property and call forms that interactors' helpers read. */
    val viewOrNull: R? get() = router
    @get:JvmName("routerOrNullValue") val routerOrNull: R? get() = router
    fun routerOrNull(): R? = router

    fun withRouter(block: R.() -> Unit) {
        router?.let(block)
    }

    fun routeWhenActive(block: R.() -> Unit) = withRouter(block)

    /**
     * The router while the interactor is active, as requireRouter gives it.
     */
    fun route(): R = requireRouter()

    val view: R get() = requireRouter()
}
