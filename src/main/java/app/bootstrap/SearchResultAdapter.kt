/*
 * Feeds a RecyclerView with SearchResultItem rows and turns taps on them into searchResults.
 * updateData swaps in a new list along with an optional DiffResult, then either dispatches that
 * diff or asks for a full refresh. Every view type inflates the same layout, and
 * SearchResultViewHolder.bind decides what each row shows.
 */
package app.bootstrap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loading.DebouncedClickListener
import app.transfer2.Layouts
import com.belleto.mobile.business.transfer.search.TransferSearchResult

class SearchResultAdapter: RecyclerView.Adapter<SearchResultViewHolder>() {

    /**
     * Exposed read-only as searchResults, so callers see only the b40.o_2 type.
     */
    private val resultsRelay: m9.c_2<TransferSearchResult> = m9.c_2.E1()
    val searchResults: b40.o_2<TransferSearchResult>
        get() = resultsRelay

    private var items: List<SearchResultItem> = emptyList()
    /**
     * Holds the DiffResult that was last applied, so the same result is not dispatched twice.
     */
    private var dataObserver: DiffUtil.DiffResult? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(
            LayoutInflater.from(parent.context).inflate(Layouts.searchResultItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Each bind replaces the listener, so a recycled view hands on the originalData of the
        // item it shows now.
        holder.itemView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                resultsRelay.c(item.originalData)
            }
        })
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed type, so it will not compile until a new subtype
        // gets a number here.
        return when(items[position]) {
            is SearchResultItem.Prediction -> 1
            is SearchResultItem.SearchResult -> 2
            is SearchResultItem.HistoricalInput -> 3
            is SearchResultItem.PhoneContact -> 4
            is SearchResultItem.PhoneNumberPrediction -> 5
        }
    }

    fun updateData(data: Pair<List<SearchResultItem>, DiffUtil.DiffResult?>) {
        val (newItems, newObserver) = data
        val oldItems = items
        items = newItems

        // A diff is applied only when there were old rows to compare against. An empty old list or
        // a null DiffResult falls back to notifyDataSetChanged; for example, the first call with 3
        // items always refreshes fully.
        if(oldItems.isNotEmpty() && newObserver != null) {
            if(dataObserver != newObserver) newObserver.dispatchUpdatesTo(this)
        } else notifyDataSetChanged()

        dataObserver = newObserver
    }
}
