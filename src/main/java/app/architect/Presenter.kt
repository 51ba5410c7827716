package app.architect

import app.common.ValueConsumer
import app.common.ViewListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import app.pubsub.PublishSubject

@Suppress("UNCHECKED_CAST")
abstract class Presenter<V : ValueConsumer<VS>, VS : Any> : PresenterFactory() {

    private class Binder<V, A : Any>(
        val relaySubject: PublishSubject<A>,
        val binder: V.() -> Observable<A>
    )

    private val binders = ArrayList<Binder<V, *>>(4)

    private var binderDisposables: CompositeDisposable? = null

    private val viewStateSubject: BehaviorSubject<VS> = BehaviorSubject.create()
    private var viewStateSubscribed = false
    private var viewStateDisposable: Disposable = Disposables.disposed()
    private var renderDisposable: Disposable = Disposables.disposed()

    /**
     * Whether the presenter is started
     */
    @Volatile
    private var attached = false

    override fun isAttached() = attached

    /**
     * Attaches [view]: subscribes the bindings to it and renders the view states on it.
     */
    override fun attach(view: ViewListener) {
        // Unchecked cast: a view that is not a V is not rejected here.
        val typedView = view as V
        val size = binders.size
        // Every registered binding is subscribed again on each attach; the relay subjects outlive
        // views, so downstream subscribers keep receiving actions across reattaches.
        if (size > 0) {
            var i = 0
            do {
                val binder: Binder<V, Any> = binders[i] as Binder<V, Any>
                val relay = binder.relaySubject
                binder.binder(typedView).apply {
                    (binderDisposables ?: CompositeDisposable())
                        .also { binderDisposables = it }
                        .add(subscribeWith(ViewActionsObserver(relay)))
                }
            } while (++i < size)
        }

        // A live render subscription means detach was not called since the previous attach.
        if (!renderDisposable.isDisposed) {
            throw IllegalStateException("Tried to attach view twice. This is an architect bug!\nPresenter $this\nNew attached view $view")
        }

        // The BehaviorSubject replays the latest state, so a newly attached view renders at once.
        renderDisposable = viewStateSubject
            .observeOn(MainThreadSchedulers.mainThreadScheduler ?: MainThreadSchedulers.defaultMainThreadScheduler)
            .subscribe(typedView::accept)
    }

    /**
     * Disposes the rendering subscription and the subscriptions of the bindings.
     */
    override fun detach() {
        renderDisposable.dispose()
        binderDisposables?.dispose()
        // A disposed CompositeDisposable disposes anything added later, so the next attach must
        // create a new one.
        binderDisposables = null
    }

    /**
     * Marks the presenter as started and calls [bindIntents].
     */
    override fun start() {
        attached = true
        bindIntents()
    }

    /**
     * Marks the presenter as stopped, disposes the view state subscription and drops the bindings.
     */
    override fun stop() {
        attached = false
        onViewDetached()
        // viewStateSubscribed stays true, so subscribeViewState cannot be called again after a
        // stop.
        viewStateDisposable.dispose()

        // Later attaches subscribe no bindings; existing relays are not completed.
        binders.clear()
    }

    open fun bindIntents() = bindActions()

    /** bindIntents under the other names its presenters give it. */
    open fun bindActions() = onViewCreated()

    open fun onViewCreated() = onCreate()

    open fun onCreate() = bindView()

    open fun bindView() = register()

    open fun register() = onViewReady()

    open fun onViewReady() = bindStreams()

    open fun bindStreams() = onAttach()

    open fun onAttach() {}

    /**
     * Called when the presenter stops; does nothing.
     */
    protected fun onViewDetached() {

    }

    /**
     * Returns an observable relaying the actions that [binder] produces for every attached view.
     */
    protected fun <A : Any> createBinding(binder: (V) -> Observable<A>): b40.o_2<A> {
        // The relay can be subscribed before any view exists; actions flow only while a view is
        // attached.
        return b40.o_2.from(PublishSubject.create<A>().also { relay -> binders.add(Binder(relay, binder)) })
    }

    /** createBinding under the names other presenters call it by. */
    protected fun <A : Any> action(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    protected fun <A : Any> observeView(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    protected fun <A : Any> observe(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    protected fun <A : Any> intent(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    /** createBinding under the name that the mPOS onboarding's presenter calls. */
    protected fun <A : Any> bind(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    protected fun <A : Any> consumeViewEvents(binder: (V) -> Observable<A>): b40.o_2<A> = createBinding(binder)

    /** createBinding with the binder first, as the alias linking's presenter calls it. */
    protected fun <A : Any> ((V) -> Observable<A>).bindingWith(presenter: Presenter<V, *>): b40.o_2<A> =
        presenter.createBinding(this)

    /**
     * subscribeViewState under the names and forms the presenters call it by.
     */
    protected fun bindViewState(viewStateObservable: Observable<VS>) = subscribeViewState(viewStateObservable)

    protected fun bindViewState(presenter: Presenter<V, VS>, viewStateObservable: Observable<VS>) =
        presenter.subscribeViewState(viewStateObservable)

    @JvmName("bindViewStateOf")
    protected fun Observable<VS>.bindViewState() = subscribeViewState(this)

    protected fun Observable<VS>.bindViewState(with: Presenter<V, VS>) = with.subscribeViewState(this)

    @JvmName("bindOf")
    protected fun Observable<VS>.bind() = subscribeViewState(this)

    @JvmName("subscribeViewStateOf")
    protected fun Observable<VS>.subscribeViewState() = subscribeViewState(this)

    protected fun subscribeViewStates(viewStateObservable: Observable<VS>) = subscribeViewState(viewStateObservable)

    /**
     * Forwards [viewStateObservable] to the rendered view state. May only be called once.
     */
    protected fun subscribeViewState(viewStateObservable: Observable<VS>) {
        if (viewStateSubscribed) {
            throw IllegalStateException("subscribeViewState() method is only allowed to be called once")
        }
        viewStateSubscribed = true

        // The observer itself is the Disposable that stop() disposes.
        val presenterViewStateObserver = ViewStateObserver(viewStateSubject)
        viewStateDisposable = presenterViewStateObserver

        viewStateObservable.subscribe(presenterViewStateObserver)
    }

    companion object {
        /** subscribeViewState called from outside the presenter, as the payment request's presenter calls it. */
        fun <V : ValueConsumer<VS>, VS : Any> publishViewState(presenter: Presenter<V, VS>, viewStates: Observable<VS>) =
            presenter.subscribeViewState(viewStates)
    }
}
