package app.listplugin

import android.content.Context
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import functional.util.CardsFilters
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Plugin view holder wrapper which provides the capability to route view actions to listeners. This class should be subclassed by all recycler view
 * holders relating to a [ViewStatePresenter].
 */
abstract class PluginViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Our recycler view. Set to null when detached
     */
    private var recyclerView: RecyclerView? = null

    /**
     * This is only valid between attach and detach, and throws outside that window.
     */
    protected val recyclerView2: RecyclerView
        get() = recyclerView
            ?: throw IllegalStateException("Tried to get recycler view from dead view. Check your code")

    /**
     * Incoming persistable data. Set to null when detached
     */
    private var persistableData: Map<String, Parcelable>? = null

    /**
     * Disposables that are disposed when the view holder is detached.
     */
    private var disposables: CompositeDisposable = CardsFilters.disposedCompositeDisposable()

    protected val context: Context
        get() = itemView.context

    /**
     * The holder counts as attached exactly while its current disposable set is undisposed. detach
     * disposes the set, and attach replaces it.
     */
    internal fun isAttached() = !disposables.isDisposed

    /**
     * Returns null without running block when the holder is detached.
     */
    fun <T> withPersistableData(block: (Map<String, Parcelable>) -> T) = persistableData?.let { block(it) }

    /**
     * The list's saved item states (the adapter hands its own map), to read and change; null when
     * detached.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> accessSavedState(block: MutableMap<String, Parcelable>.() -> T): T? =
        (persistableData as? MutableMap<String, Parcelable>)?.let { block(it) }

    open fun onAttach() {

    }

    open fun onDetach() {

    }

    /**
     * To be called internally to add disposables to be cleared when this content view is detached.
     */
    internal fun addDisposable(disposable: Disposable) {
        // CompositeDisposable.add returns false after disposal and disposes the added item, so a
        // late subscription does not outlive the holder.
        if (!disposables.add(disposable)) {
            Log.w(this::class.java.simpleName, "Disposable added after view death - it will be disposed")
        }
    }

    /**
     * Throws if already attached. The fresh CompositeDisposable marks the holder attached before
     * onAttach runs.
     */
    internal fun attach(recyclerView: RecyclerView, persistableData: Map<String, Parcelable>) {
        if (!disposables.isDisposed) {
            throw IllegalStateException("Tried to reattach ListPluginContentView. This is a bug, check this code!")
        }
        disposables = CompositeDisposable()
        this.recyclerView = recyclerView
        this.persistableData = persistableData
        onAttach()
    }

    internal fun detach() {
        // onDetach runs first, while recyclerView and persistableData are still set.
        onDetach()
        recyclerView = null
        persistableData = null
        disposables.dispose()
    }
}
