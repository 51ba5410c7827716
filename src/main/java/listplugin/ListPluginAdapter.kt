/*
 * Drives a RecyclerView of ListItem entries and hands layout, binding and unbinding to renderers
 * picked by the hash code of each item's class. submitItems takes a list together with a
 * precomputed DiffUtil result. setItemsWithoutDiff swaps the list at once and flags the next
 * submission to compute its own diff. Renderer actions flow out through one subject exposed by
 * getActions.
 */
package listplugin

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loader.DividerSupportingAdapter
import app.loading.ListDiffCallback
import app.loading.contentsComparator
import app.overview.pluginlist.ListPluginAction
import app.pubsub.PublishSubject
import io.reactivex.Observable

/**
 * renderersMap keys must equal each renderer's itemClass.hashCode(), because binding looks up
 * item::class.hashCode() and view types reuse that same hash.
 */
class ListPluginAdapter(
  private val renderersMap: Map<Int, ListPluginRenderer<*>>,
  private val persistableData: Map<String, Parcelable>
) : RecyclerView.Adapter<ListPluginViewHolder>(), DividerSupportingAdapter {

  var items: List<ListItem> = emptyList()
    private set

  /**
   * Set by setItemsWithoutDiff, so the next submitItems computes a fresh diff from the current
   * list instead of applying the supplied one.
   */
  private var pendingFullRebind = false
  /**
   * Holds the last diff submitted, so the same result is not dispatched twice.
   */
  private var pendingDiff: DiffUtil.DiffResult? = null

  private var recyclerView: RecyclerView? = null

  /**
   * Renderers push actions into this subject during bind, and getActions exposes it to
   * subscribers.
   */
  private val actions = PublishSubject.create<ListPluginAction>()

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: ListPluginViewHolder, position: Int) {
    // Throws IllegalStateException when no renderer is registered for the item's class.
    items[position].let { item ->
      renderersMap[item::class.hashCode()]?.let {
        (it as ListPluginRenderer<ListItem>).bind(item, holder, persistableData, actions)
        recyclerView?.let { rv -> it.attach(rv, holder) }
      } ?: throw IllegalStateException("No renderer found for list plugin item ${item::class} w/hashCode=${item::class.hashCode()}; renderers=$renderersMap")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPluginViewHolder {
    return renderersMap[viewType]?.let {
      ListPluginViewHolder(
        LayoutInflater.from(parent.context).inflate(it.layoutRes, parent, false)
      )
    } ?: throw IllegalStateException("No layout res found for requested view type: $viewType")
  }

  @Suppress("UNCHECKED_CAST")
  override fun onViewRecycled(holder: ListPluginViewHolder) {
    // Unbinding is skipped when the holder no longer has an adapter position.
    holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
      items[position].let { item ->
        renderersMap[item::class.hashCode()]?.let {
          (it as ListPluginRenderer<ListItem>).unbind(holder)
        } ?: throw IllegalStateException("No renderer found for list plugin item ${item::class} w/hashCode=${item::class.hashCode()}; renderers=$renderersMap")
      }
    }
  }

  /**
   * Whether a divider is shown comes from the renderer's isEnabled flag, which is false unless the
   * renderer overrides it.
   */
  override fun hasDividerAt(position: Int): Boolean {
    return items[position].let { item ->
      renderersMap[item::class.hashCode()]?.isEnabled ?: throw IllegalStateException("No renderer found for list plugin item ${item::class} w/hashCode=${item::class.hashCode()}; renderers=$renderersMap")
    }
  }

  override fun getItemCount() = items.size

  /**
   * Returns the renderer's itemClass hash, which onCreateViewHolder then uses as the renderersMap
   * key.
   */
  override fun getItemViewType(position: Int): Int {
    return items[position].let { item ->
      renderersMap[item::class.hashCode()]?.itemClass ?: throw IllegalStateException("No renderer found for list plugin item ${item::class} w/hashCode=${item::class.hashCode()}; renderers=$renderersMap")
    }.hashCode()
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = null
  }

  fun submitItems(data: ListPluginData) {
    val (newItems, diff) = data
    val oldItems = items

    items = newItems

    when {
      pendingFullRebind -> {
        pendingFullRebind = false

        if (oldItems.isEmpty()) {
          notifyDataSetChanged()
        } else {
          DiffUtil.calculateDiff(ListDiffCallback(oldItems, newItems, itemComparator, contentsComparator())).dispatchUpdatesTo(this)
        }
      }
      // When nothing was shown yet or no diff was supplied, the adapter falls back to a full
      // refresh.
      oldItems.isEmpty() || diff == null -> {
        notifyDataSetChanged()
      }
      // A diff equal to the previous call's is skipped, so the same update is not applied twice.
      pendingDiff != diff -> {
        diff.dispatchUpdatesTo(this)
      }
      else -> {
        // Ignore when diff is same as last
      }
    }

    pendingDiff = diff

  }

  /**
   * Shows the items at once with a full refresh and flags the next submitItems to diff against
   * this list.
   */
  fun setItemsWithoutDiff(items: List<ListItem>) {
    pendingFullRebind = true
    this.items = items
    notifyDataSetChanged()
  }

  fun getActions(): Observable<ListPluginAction> {
    return actions
  }
}
