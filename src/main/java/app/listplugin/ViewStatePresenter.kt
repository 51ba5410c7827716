package app.listplugin

import app.common.ValueConsumer
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Object that represents a presentable slice of the activity view state or list of items to be displayed in
 * a [PluginAdapter]. Provides actions to be bound and the observable to consume the provided values.
 */
abstract class ViewStatePresenter<out V, VS : ListPluginItemViewState> : PluginPresenter() {

    private val actions: MutableList<ViewActionBinding<*, *>> = ArrayList(4)

    /** The bindings, under the name the presenters add theirs by. */
    protected val actionBindings: MutableList<ViewActionBinding<*, *>>
        get() = actions

    /** The bindings, under the name the feature promotion presenter adds its own by. */
    protected val disposables: MutableList<ViewActionBinding<*, *>>
        get() = actions

    /** The bindings, under the name the transfer actions' presenter adds its own by. */
    protected val binderDisposables: MutableList<ViewActionBinding<*, *>>
        get() = actions

    /** The bindings, in the call form that the agreements' presenter adds its own by. */
    protected fun actionBindings(): MutableList<ViewActionBinding<*, *>> = actions

    /** The bindings of [presenter] (this one), in the form the predefined payments' presenter adds its own by. */
    protected fun viewActionBindings(presenter: ViewStatePresenter<*, VS>): MutableList<ViewActionBinding<*, *>> =
        presenter.actions

    private var viewStateObservable: Observable<List<VS>>? = null

    private var subscribed = false

    /**
     * initViewStates runs on a read only while no source is set (again after [unbind]), so later
     * reads return the same source. If no source is set, this returns an empty observable.
     */
    override val viewStates: Observable<List<ListPluginItemViewState>>
        get() {
            if (!subscribed) initViewStates()
            @Suppress("UNCHECKED_CAST")
            return viewStateObservable as? Observable<List<ListPluginItemViewState>> ?: Observable.empty()
        }

    /**
     * Subscribes every binding whose matches accepts the holder and forwards its events into that
     * binding's relay. The subscriptions belong to the holder and are disposed on detach.
     * Returning true stops PluginAdapter from trying further presenters.
     */
    final override fun bindActions(holder: PluginViewHolder): Boolean {
        var actionsCount = 0
        actions.forEach { binding ->

            // Only summon view actions that can be consumed by this content view
            val isMatched = when {
                // The holder is cast to ValueConsumer, which ViewHolderFactory requires of every
                // holder type.
                binding.matches(holder as ValueConsumer<*>) -> {
                    @Suppress("UNCHECKED_CAST")
                    val actionRelay = binding.relay as Subject<Any>
                    @Suppress("UNCHECKED_CAST")
                    val action = (binding.binder as PluginViewHolder.() -> Observable<Any>)(holder)
                    holder.addDisposable(action.subscribeWith(DisposableActionObserver(actionRelay)))
                    true
                }
                else -> false
            }

            if (isMatched) {
                actionsCount++
            }

        }
        return actionsCount > 0
    }

    /**
     * Uses the given view state observable as the view state source, wrapping each view state in a single item list
     */
    protected fun subscribeViewStates(viewStateObservable: Observable<VS>) {
        // Each emission becomes a one-item list, so state s becomes [s].
        val listObservable = viewStateObservable.map { v -> listOf(v) }
        setViewStateObservable(listObservable)
    }

    /**
     * Uses the given observable of view state lists as the view state source. May only be called once
     */
    protected fun setViewStateObservable(viewStateObservable: Observable<List<VS>>) {
        if (subscribed) {
            throw IllegalStateException("subscribeViewState() method is only allowed to be called once")
        }
        subscribed = true
        this.viewStateObservable = viewStateObservable
    }

    /**
     * Clearing the bindings leaves holders bound later with no actions here. Subscriptions already
     * made stay until their holders detach.
     */
    override fun unbind() {
        onViewStatesReset()
        actions.clear()
        subscribed = false
    }

    /**
     * Called before the view states are read. Implementations set the view state source here via
     * [subscribeViewStates] or [setViewStateObservable].
     */
    protected abstract fun initViewStates()

    /**
     * Binds the actions that [binder] reads from every bound holder that is a [V] and returns them
     * as one stream; the presenters call it by several names.
     */
    protected inline fun <A : Any, reified V : Any> bindInputObservable(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    /** bindIntent on the short-named Observable, as the own accounts' presenter binds its rows' clicks. */
    protected inline fun <A : Any, reified V : Any> intent(noinline binder: (V) -> Observable<A>): b40.o_2<A> =
        b40.o_2.from(bindIntent(binder))

    protected inline fun <A : Any, reified V : Any> bindIntent(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> addFeedbackSink(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> bindToView(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> bindAction(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> bind(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> action(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> observeViewAction(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    protected inline fun <A : Any, reified V : Any> viewAction(noinline binder: (V) -> Observable<A>): Observable<A> =
        addViewActionBinding(V::class.java, binder)

    @PublishedApi
    internal fun <V : Any, A : Any> addViewActionBinding(viewClass: Class<V>, binder: (V) -> Observable<A>): Observable<A> {
        val relay = PublishSubject.create<A>()
        actions.add(ViewActionBinding<V, A>(relay, { binder(this) }, { viewClass.isInstance(it) }))
        return relay
    }

    /** The actions that [binder] reads from every bound holder that [matches] accepts. */
    protected fun <V : Any, A : Any> bindViewActions(binder: (V) -> Observable<A>, matches: (ValueConsumer<*>) -> Boolean): b40.o_2<A> {
        val relay = PublishSubject.create<A>()
        @Suppress("UNCHECKED_CAST")
        actions.add(ViewActionBinding<Any, A>(relay, { binder(this as V) }, matches))
        return b40.o_2.from(relay)
    }

    /** Adds the view action bindings that [block] makes (the statement's presenter binds its clicks so). */
    protected fun bindActions(block: MutableList<ViewActionBinding<*, *>>.() -> Unit) = actions.block()

    /** A binding of the holders of type [V]: what [binder] gives for each goes to [relay]. */
    protected inline fun <reified V : Any, A : Any> viewActionBinding(
        relay: Subject<A>,
        noinline binder: (V) -> Observable<A>
    ): ViewActionBinding<V, A> = newViewActionBinding(V::class.java, relay, binder)

    @PublishedApi
    internal fun <V : Any, A : Any> newViewActionBinding(viewClass: Class<V>, relay: Subject<A>, binder: (V) -> Observable<A>) =
        ViewActionBinding<V, A>(relay, { binder(this) }, { viewClass.isInstance(it) })

    /** A stream whose items are lists of view states (and side effects that emit nothing) as the view states. */
    @Suppress("UNCHECKED_CAST")
    protected fun Observable<out Any>.subscribeViewState() = setViewStateObservable(this as Observable<List<VS>>)

    /**
     * A stream that merges lists of view states (a null item stands for no row) with side effects'
     * items (clicks) as the view states: only its lists are shown, without their null items.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun Observable<out Any>.bindViewStates() =
        setViewStateObservable(ofType(List::class.java).map { states -> states.filterIsInstance<ListPluginItemViewState>() as List<VS> })

    /** The view state source, set once ([setViewStateObservable]), in the property form that presenters assign. */
    @Suppress("UNCHECKED_CAST")
    protected var ViewStatePresenter<*, VS>.viewStateObservable: Observable<out Any>?
        get() = this@ViewStatePresenter.viewStateObservable
        set(value) = setViewStateObservable(value as Observable<List<VS>>)

    /** [subscribeViewStates] under the name other presenters call it by. */
    protected fun bindActions(viewStates: Observable<VS>) = subscribeViewStates(viewStates)

    /** [setViewStateObservable] under the name the feature promotion presenter calls it by. */
    protected fun subscribeStream(viewStates: Observable<List<VS>>) = setViewStateObservable(viewStates)

    /** [bindViewStates] of [items] (lists of view states merged with side effects), as the remote search presenter calls it. */
    protected fun bindItems(items: Observable<out Any>) = items.bindViewStates()

    /** [setViewStateObservable] under the name the search history presenter calls it by. */
    protected fun bindStream(viewStates: Observable<List<VS>>) = setViewStateObservable(viewStates)

    /** [subscribeViewStates] under the name the account's default state presenter calls it by. */
    protected fun bindViewState(viewStates: Observable<VS>) = subscribeViewStates(viewStates)

    /** [subscribeViewStates] under the name two presenters call it by. */
    protected fun subscribeToViewStates(viewStatesObservable: Observable<VS>) = subscribeViewStates(viewStatesObservable)

    /** [setViewStateObservable] under the name that the loan offer's presenter calls it by with its lists. */
    @JvmName("subscribeViewStateLists")
    protected fun subscribeViewStates(viewStates: Observable<List<VS>>) = setViewStateObservable(viewStates)

    /** [setViewStateObservable] of the lists of view states, under the name the categories' presenter calls. */
    @JvmName("subscribeToViewStateLists")
    protected fun subscribeToViewStates(viewStatesObservable: Observable<List<VS>>) = setViewStateObservable(viewStatesObservable)

    /** [setViewStateObservable] under the name that the list plug-in presenters call it by. */
    protected fun bind(viewStates: Observable<List<VS>>) = setViewStateObservable(viewStates)

    protected fun subscribeToViewStates(presenter: ViewStatePresenter<*, VS>, viewStatesObservable: Observable<VS>) =
        presenter.subscribeViewStates(viewStatesObservable)

    /** The same with the lists of view states, as the predefined payments' presenter gives them. */
    @JvmName("subscribePresenterToViewStateLists")
    protected fun subscribeToViewStates(presenter: ViewStatePresenter<*, VS>, viewStatesObservable: Observable<List<VS>>) =
        presenter.setViewStateObservable(viewStatesObservable)

    /**
     * Method called on view states reset. This call is delegated to [unbind] and should perform any additional view unbinding
     * if required.
     */
    protected open fun onViewStatesReset() {}

    /**
     * Errors are rethrown, never forwarded, so the relay never receives onError. Completion is not
     * forwarded, so the relay stays open for the other bindings.
     */
    private class DisposableActionObserver<A : Any>(private val subject: Subject<A>) : DisposableObserver<A>() {
        override fun onNext(value: A) {
            subject.onNext(value)
        }

        override fun onError(e: Throwable) = throw IllegalStateException("View actions must not throw errors", e)

        override fun onComplete() {
        }
    }

    /**
     * Binding class for associating a view action with a particular view type.
     */
    class ViewActionBinding<V, A : Any> internal constructor(
        val relay: Subject<A>,
        val binder: V.() -> Observable<A>,
        val matches: (ValueConsumer<*>) -> Boolean
    ) {
        companion object {
            /** A binding under the names that the internet-bank preferences' presenter gives its parts. */
            operator fun <V, A : Any> invoke(
                emitter: io.reactivex.Observer<A>,
                valueObservable: (V) -> Observable<A>,
                predicate: (ValueConsumer<*>) -> Boolean
            ): ViewActionBinding<V, A> = ViewActionBinding(
                PublishSubject.create<A>().also { it.subscribe(emitter) }, { valueObservable(this) }, predicate)
        }
    }

}
