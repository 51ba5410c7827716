/*
 * Feeds plugin view states to a RecyclerView. Each item's class picks a ViewHolderFactory, and
 * each holder is attached and wired to the first presenter that binds actions to it before it
 * receives its item. Items arrive through setItems, which refreshes everything, or through
 * updateState, which applies a precomputed diff when it can. After setItems, the next updateState
 * recomputes the diff against the replaced list. Holders are detached when recycled, so their next
 * bind attaches them again.
 */
package app.listplugin

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.ValueConsumer
import app.loader.DividerSupportingAdapter
import app.loading.Diff
import app.loading.DiffOperators
import app.loading.ListDiffCallback

class PluginAdapter(

    views: Map<Class<*>, ViewHolderFactory<*, *>>,

    val presenters: List<PluginPresenter>,

    val persistableData: Map<String, Parcelable>
) : RecyclerView.Adapter<PluginViewHolder>(), DividerSupportingAdapter {

    /**
     * Keyed by the class hash so that getItemViewType, which hashes the item's class, finds the
     * factory for that item.
     */
    val viewTypes: Map<Int, ViewHolderFactory<*, *>> =
        views.mapKeys { (key, _) ->
            key.hashCode()
        }

    @Suppress("USELESS_ELVIS")
    var items: List<ListPluginItemViewState> = emptyList()
        private set

    private var listDiffer: DiffUtil.DiffResult? = null

    private var recyclerView: RecyclerView? = null

    private var pendingReplace = false

    override fun onBindViewHolder(holder: PluginViewHolder, position: Int) {
        holder.apply {
            // A new or recycled holder is unattached. Attaching needs this adapter to be attached
            // to a RecyclerView, or checkNotNull throws.
            if (!isAttached()) {
                attach(checkNotNull(this@PluginAdapter.recyclerView), this@PluginAdapter.persistableData)
                if (presenters.isNotEmpty()) {
                    // Loop bind actions until one matches
                    var isRegistered = false
                    var iterator = presenters.iterator()
                    // Presenters are asked in list order, and the loop stops at the first one that
                    // reports a match, so later presenters bind nothing to this holder.
                    while (!isRegistered && iterator.hasNext()) {
                        isRegistered = iterator.next().bindActions(this)
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            val consumer = this as ValueConsumer<ListPluginItemViewState>
            consumer.accept(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginViewHolder {

        val type = viewTypes[viewType]
            ?: throw IllegalStateException("No view found for requested view type: $viewType")

        return type.create(
            LayoutInflater.from(parent.context).inflate(type.viewLayoutId, parent, false)
        )
    }

    override fun onViewRecycled(holder: PluginViewHolder) {
        holder.detach()
    }

    fun updateState(newState: Diff<out ListPluginItemViewState>) {
        val newItems = newState.items
        val newDiffResult = newState.diffResult
        val oldActionList = items
        items = newItems
        // The incoming diff was not computed against the list that setItems installed. It is
        // replaced by a fresh DiffUtil pass, or by a full refresh if that list was empty.
        if (pendingReplace) {
            pendingReplace = false
            // After a full replace the provided diff is not trusted: refresh fully or recalculate the diff
            if (oldActionList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                DiffUtil.calculateDiff(ListDiffCallback(oldActionList, newItems, areItemsTheSame, DiffOperators.DEFAULT_ITEM_COMPARATOR)).dispatchUpdatesTo(this)
            }
        } else if (oldActionList.isEmpty() || newDiffResult == null) {
            notifyDataSetChanged()
        } else {
            // This check makes sure we can avoid producing the same diff twice for each change
            if (listDiffer != newDiffResult) {
                newDiffResult?.dispatchUpdatesTo(this)
            }
        }

        listDiffer = newDiffResult
    }

    fun setItems(items: List<ListPluginItemViewState>) {
        // Indicate that the item list needs to be replaced. Do not trust any diff results until state is updated once
        pendingReplace = true

        this.items = items
        notifyDataSetChanged()
    }


    /**
     * Rows whose factory is full-span have a divider; unknown view types give false.
     */
    override fun hasDividerAt(position: Int): Boolean = viewTypes[getItemViewType(position)]?.isFullSpan ?: false

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position]::class.hashCode()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
