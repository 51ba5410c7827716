/*
 * A RecyclerView adapter over ListItem rows. Each row's viewType picks a view-holder factory from
 * the SparseArray, and the row's item is handed to that holder's bind. The list is replaced whole
 * through updateItems, which applies a precomputed DiffUtil result when one is given.
 */
package app.loader

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ListItemAdapter(
    listItems: List<ListItem> = listOf(),
    private val listItemViewCreators: SparseArray<(ViewGroup) -> ListItemViewHolder<*>>
) : RecyclerView.Adapter<ListItemViewHolder<*>>() {

    private var items: List<ListItem> = listItems

    /** The adapter under the argument names that the screens give it (values, delegates). */
    constructor(
        delegates: SparseArray<(ViewGroup) -> ListItemViewHolder<*>>,
        values: List<ListItem> = listOf()
    ) : this(values, delegates)

    /** The adapter under the argument name that the regular top-up's screen gives it. */
    constructor(viewCreators: SparseArray<(ViewGroup) -> ListItemViewHolder<*>>) : this(listOf(), viewCreators)

    private var updateCallback: DiffUtil.DiffResult? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder<*> {
        // Every viewType that appears in the items must have a creator registered under that key.
        return listItemViewCreators[viewType].invoke(parent)
    }

    fun setItems(listItems: Pair<List<ListItem>, DiffUtil.DiffResult?>) {
        updateItems(listItems.first, listItems.second)
    }

    fun updateItems(listItems: List<ListItem>, adapterUpdate: DiffUtil.DiffResult? = null) {
        val oldItems = items
        // List equality is structural, so an equal list passed as a new instance changes nothing
        // and sends no notification.
        if (listItems == items) return // No change.
        items = listItems

        // Coming from an empty list, or with no diff given, the whole data set is reported as
        // changed.
        if (oldItems.isEmpty() || adapterUpdate == null) {
            notifyDataSetChanged()
        } else {
            // The same DiffResult instance is dispatched only once; passing it again swaps the
            // items but sends no updates.
            if (updateCallback != adapterUpdate) {
                adapterUpdate.dispatchUpdatesTo(this)
            }
        }
        updateCallback = adapterUpdate
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(viewHolder: ListItemViewHolder<*>, position: Int) {
        viewHolder.bind(items[position].item)
    }
}
