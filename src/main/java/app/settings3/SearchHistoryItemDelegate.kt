/*
 * Renders search history items: binding writes the keyword into the row's text view and attaches a
 * debounced click listener, which publishes a search history entry for that keyword to the action
 * relay.
 */
package app.settings3

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.loading.DebouncedClickListener
import app.overview.history.SearchHistoryEntry
import app.overview.pluginlist.ListPluginAction
import app.pubsub.Relay
import listplugin.ListPluginRenderer
import listplugin.ListPluginViewHolder
import overview.LayoutIds
import overview.ViewIds

object SearchHistoryItemDelegate : ListPluginRenderer<SearchHistoryItem> {

    override val itemClass = SearchHistoryItem::class

    override val layoutRes = LayoutIds.layout_search_history_entry

    override fun bind(
        item: SearchHistoryItem,
        holder: ListPluginViewHolder,
        persistableData: Map<String, Parcelable>,
        actionConsumer: Relay<ListPluginAction>
    ) {
        val context = holder.itemView

        holder.findCachedView<TextView>(ViewIds.textView_search_history_keyword).text = item.keyword

        // A new listener is set on each bind, replacing any listener left from an earlier bind of
        // the same row view, so a click reports the keyword currently shown.
        context.setOnClickListener(SearchHistoryClickListener(actionConsumer, item)) // Attach click listener for new click events
    }

    private class SearchHistoryClickListener(
        private val actionConsumer: Relay<ListPluginAction>,
        private val item: SearchHistoryItem
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(view: View) {
            actionConsumer.accept(SearchHistoryEntry(item.keyword))
        }
    }
}
