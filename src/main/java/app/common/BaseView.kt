package app.common

import android.content.Context
import android.util.Log
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseView : ViewListener {
    final override fun completeTransitions() {
        // Listeners run once. The list is then nulled, so addTransitionListener fails afterwards.
        transitionListeners?.forEach {
            it.invoke()
        }
        transitionListeners = null
    }

    final override fun attach(rootView: View) {
        contextOrNull = rootView.context
        rootViewOrNull = rootView
        onAttach()
    }

    open fun onAttach() {
        // override
    }

    private val disposables = CompositeDisposable()
    protected open fun onDestroyed() {
        // override
    }

    final override fun destroy() {
        // Runs before disposal and before context is cleared, so overrides can still use context
        // and rootView.
        onDestroyed()
        disposables.dispose()
        transitionListeners = null
        rootViewOrNull = null
        contextOrNull = null
    }

    protected val context: Context
        get() = checkNotNull(contextOrNull) { "Tried to get context from dead view. Check your code" }

    private var transitionListeners: MutableList<() -> Unit>? = ArrayList()
    private var contextOrNull: Context? = null
    private var rootViewOrNull: View? = null

    fun addTransitionListener(listener: () -> Unit) {
        checkNotNull(transitionListeners) { "Transition listener cannot be added after transition is completed" }
            .add(listener)
    }

    val rootView: View
        get() = checkNotNull(rootViewOrNull) { "Tried to get root view from dead view. Check your code" }

    fun setDialogDisposable(d: Disposable) {
        // add returns false once the composite is disposed, and in that case the composite
        // disposes d itself.
        if (!disposables.add(d)) {
            Log.w(javaClass.simpleName, "Disposable added after view death - it will be disposed")
        }
    }

    fun removeDisposable(d: Disposable) {
        // A disposable not held by the composite is disposed anyway, so it never stays live.
        if (!disposables.remove(d)) {
            d.dispose()
        }
    }
}
