/*
 * Base for views driven through ViewListener. attach stores the root view and its context, then
 * calls the empty set-up hooks in one fixed order. destroy calls the teardown hooks, disposes
 * every kept subscription and drops the references. Transition listeners queue until
 * completeTransitions runs them once; after that, or after destroy, doOnViewReady runs its action
 * at once. The context and root view accessors throw IllegalStateException before attach and after
 * destroy.
 */
package app.common

import android.content.Context
import android.util.Log
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseView : ViewListener {
    final override fun completeTransitions() {
        transitionListeners?.forEach {
            it.invoke()
        }
        // Null marks the transitions as done: later doOnViewReady calls run at once,
        // addTransitionListener throws, and a second completeTransitions does nothing.
        transitionListeners = null
    }

    /**
     * Context and root are stored before any hook runs, so every hook may read them; onAttach runs
     * first and onInit last.
     */
    final override fun attach(rootView: View) {
        contextOrNull = rootView.context
        rootViewOrNull = rootView
        onAttach()
        bindSnackbarDismiss()
        onViewCreated()
        setupViews()
        setupView()
        setUpViews()
        setUpView()
        setUpAccountsList()
        bindViewDetails()
        onViewAttached()
        onCreateView()
        applyTheme()
        initView()
        setupToolbar()
        addMenuItem()
        setupKeyboard()
        attachSnackbar()
        setupSnackbarRenderer()
        setUpWindow()
        inflateSwitchView()
        onViewReady()
        applyLightStatusBar()
        setupList()
        onInit()
    }

    /**
     * Set-up hooks, under the names the views override: each runs once the root view is attached.
     */
    open fun onViewCreated() {}
    open fun setupViews() {}
    open fun setupView() {}
    open fun setUpViews() {}
    open fun setUpView() {}
    open fun setUpAccountsList() {}
    open fun onViewAttached() {}
    open fun onCreateView() {}
    open fun bindViewDetails() {}
    open fun applyTheme() {}
    open fun bindSnackbarDismiss() {}
    open fun initView() {}
    open fun setupToolbar() {}
    open fun addMenuItem() {}
    open fun setupKeyboard() {}
    open fun attachSnackbar() {}
    open fun setupSnackbarRenderer() {}
    open fun setUpWindow() {}
    open fun inflateSwitchView() {}
    open fun onViewReady() {}
    open fun applyLightStatusBar() {}
    open fun setupList() {}
    open fun onInit() {}

    open fun onAttach() {
        // override
    }

    private val disposables = CompositeDisposable()
    protected open fun onDestroyed() {
        // override
    }

    /** onDestroyed under the name the embedded biometric view overrides. */
    protected open fun onDetach() {}

    /**
     * The subclass hooks run before the disposables are disposed and the references cleared, so
     * they can still use the subscriptions, the context and the root view.
     */
    final override fun destroy() {
        onDestroyed()
        onDetach()
        disposables.dispose()
        transitionListeners = null
        rootViewOrNull = null
        contextOrNull = null
    }

    protected val context: Context
        get() = checkNotNull(contextOrNull) { "Tried to get context from dead view. Check your code" }

    /** The context under the name other views read it by. */
    protected val viewContext: Context
        get() = context

    /**
     * Starts as an empty list; set to null once the transitions complete or the view is destroyed.
     */
    private var transitionListeners: MutableList<() -> Unit>? = ArrayList()
    private var contextOrNull: Context? = null
    private var rootViewOrNull: View? = null

    /**
     * Runs the action once the view's transitions have completed: now, if they already have.
     */
    fun doOnViewReady(action: () -> Unit) {
        if (transitionListeners == null) action() else addTransitionListener(action)
    }

    fun addTransitionListener(listener: () -> Unit) {
        checkNotNull(transitionListeners) { "Transition listener cannot be added after transition is completed" }
            .add(listener)
    }

    val rootView: View
        get() = checkNotNull(rootViewOrNull) { "Tried to get root view from dead view. Check your code" }

    /**
     * The root view and its context, under the names the views read.
     */
    val view: View
        /**
         * The JvmName keeps this getter from clashing with the getView() function below, which has
         * the same JVM signature.
         */
        @JvmName("requireRootView") get() = rootView

    fun getView(): View = rootView

    fun rootView(): View = rootView

    fun requireView(): View = rootView

    fun requireContext(): Context = context

    fun context(): Context = context

    /**
     * The !! throws NullPointerException when no view with that id is under the root.
     */
    fun <T : View> findView(id: Int): T = rootView.findViewById<T>(id)!!

    fun <T : View> findViewById(id: Int): T = rootView.findViewById<T>(id)!!

    /**
     * Keeps a disposable until this view is destroyed.
     */
    fun addDisposable(disposable: Disposable) = setDialogDisposable(disposable)

    fun disposeOnDestroy(disposable: Disposable) = setDialogDisposable(disposable)

    /** The same, under the name that the external biometric authentication's view calls. */
    fun disposeOnDetach(disposable: Disposable) = setDialogDisposable(disposable)

    fun addDisposables(disposable: Disposable) = setDialogDisposable(disposable)

    fun setDialogDisposable(d: Disposable) {
        // CompositeDisposable.add returns false once the container is disposed, and it has then
        // already disposed the argument itself.
        if (!disposables.add(d)) {
            Log.w(javaClass.simpleName, "Disposable added after view death - it will be disposed")
        }
    }

    fun removeDisposable(d: Disposable) {
        // remove disposes what it removes; if d was not kept here it is disposed directly, so d
        // ends disposed either way.
        if (!disposables.remove(d)) {
            d.dispose()
        }
    }
}
