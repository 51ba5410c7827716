/*
 * Emits the adapter item at the position layoutManager.d2() returns whenever that position
 * changes, either after scrolling comes to rest or at the first layout after an adapter data
 * change. f1 builds one SelectedItemListener per observer and attaches its layout-change listener,
 * scroll listener and adapter data observer. b() removes the same three. The listener keeps the
 * last emitted position, so repeated idle events at one position emit nothing until a data change
 * clears it.
 */
package app.loader

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.d2
import androidx.recyclerview.widget.m
import app.loading.checkMainThread
import b40.Observable
import b40.Observer
import c40.MainThreadDisposable

internal class SelectedItemObservable<T>(private val view: RecyclerView) : Observable<T>() {
    override fun f1(observer: Observer<in T>) {
        // f1 stops without attaching anything when checkMainThread(observer) returns false.
        if (!checkMainThread(observer)) {
            return
        }

        // Throws IllegalStateException unless the fling listener is an m_2.
        check(view.onFlingListener is m_2) {
            "RecyclerView must have PagerSnapHelper in order to observe selected item"
        }

        val listener = SelectedItemListener(view, observer)
        observer.d(listener)
        view.addOnLayoutChangeListener(listener)
        view.m(listener.scrollListener)

        // Kept on the listener so b() unregisters from this same adapter.
        listener.registeredAdapter = view.adapter
        listener.registeredAdapter?.registerAdapterDataObserver(listener.dataObserver)
    }

    class SelectedItemListener<T>(
        private val recyclerView: RecyclerView,
        private val observer: Observer<in T>
    ) : MainThreadDisposable(), View.OnLayoutChangeListener {

        var registeredAdapter: RecyclerView.Adapter<*>? = null

        /**
         * Last emitted position; NO_POSITION means nothing has been emitted since the start or the
         * last data change.
         */
        private var selectedPosition: Int = RecyclerView.NO_POSITION
        /**
         * Set by a data change and cleared only when a later layout change actually emits.
         */
        private var selectionChanged: Boolean = false

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (!f()) {
                    // Only the idle state is handled, so positions passed during a drag or fling
                    // are not emitted.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        emitSelectedItem(recyclerView, observer)
                    }
                }
            }

        }

        /**
         * Every kind of change, including moves and range updates, resets the selection in the
         * same way.
         */
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                onDataChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)

                onDataChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)

                onDataChanged()
            }

            override fun onItemRangeInserted(fromPosition: Int, toPosition: Int) {
                super.onItemRangeInserted(fromPosition, toPosition)

                onDataChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)

                onDataChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)

                onDataChanged()
            }
        }

        override fun b() {
            recyclerView.removeOnLayoutChangeListener(this)
            recyclerView.removeOnScrollListener(scrollListener)
            registeredAdapter?.unregisterAdapterDataObserver(dataObserver)
        }

        /**
         * Clearing selectedPosition makes the next emit happen even when the same position comes
         * first, since the item there may have changed.
         */
        fun onDataChanged() {
            selectionChanged = true
            selectedPosition = RecyclerView.NO_POSITION
        }

        @Suppress("UNCHECKED_CAST")
        fun emitSelectedItem(recyclerView: RecyclerView, observer: Observer<in T>): Boolean {
            var layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            // Both requirements are checked on every call; error throws IllegalStateException.
            if (layoutManager == null) {
                error("RecyclerView must have LinearLayoutManager in order to observe selected item")
            }

            val adapter = recyclerView.adapter as? IndexedProvider<*>

            if (adapter == null) {
                error("RecyclerView must have RandomAccessAdapter in order to observe selected item")
            }

            val firstVisibleItemPos = layoutManager.d2()

            val previousSelection = selectedPosition

            selectedPosition = firstVisibleItemPos

            if (selectedPosition != RecyclerView.NO_POSITION && previousSelection != selectedPosition) {
                observer.e(adapter[selectedPosition] as T)

                return true
            }

            return false
        }

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // If nothing can be emitted yet, for example when the position found is NO_POSITION,
            // the flag stays set and the next layout change tries again.
            if (selectionChanged) {
                selectionChanged = !emitSelectedItem(recyclerView, observer)
            }
        }
    }
}
