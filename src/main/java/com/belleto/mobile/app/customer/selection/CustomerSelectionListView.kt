/*
 * Shows the customer selection as one flat list: render turns each Section into an optional
 * separator row carrying its title, followed by its items tagged with the section's view type. The
 * adapter then picks each row's layout and binder by that type. Clicks on customer rows come out
 * on itemClicks, which idChanges hands out too.
 */
package com.belleto.mobile.app.customer.selection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customer.selection.CustomerItem
import app.customer.selection.CustomerItemBinder
import app.customer.selection.CustomerProfileItemBinder
import app.customer.selection.InfoMessageItemBinder
import app.customer.selection.SeparatorItemBinder
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.adapterDelegate
import app.loader.sparseArrayOf
import io.reactivex.Observable
import lv.belleto.mobile.R

/**
 * The customer selection list: sections of customers, actions and info rows, each section under
 * its separator title. A click on a customer row gives that customer's id on [itemClicks].
 */
class CustomerSelectionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** A section: its rows are shown with the view type given (customers, actions or info). */
    class Section(val viewType: Int, val title: String? = null, val items: List<Any>)

    /**
     * Row data for an action section: its icon resource, its title and its click handler.
     */
    class ActionItem(@DrawableRes val icon: Int, val title: String, val onClick: (View) -> Unit)

    /**
     * The long-click action is optional and defaults to null.
     */
    class InfoMessageItem(val text: String, val onLongClickAction: (() -> Unit)? = null)

    /**
     * Customer ids from clicked rows; idChanges returns this same stream.
     */
    val itemClicks = m9.c_2.create<String>()

    /**
     * Maps each view type to its row layout and binder: the separator type that render adds for
     * titles, and the three types a Section can carry.
     */
    private val listAdapter = ListItemAdapter(
        sparseArrayOf(
            VIEW_TYPE_SEPARATOR to adapterDelegate(R.layout.item_list_separator, SeparatorItemBinder::bindSeparator),
            VIEW_TYPE_CUSTOMER to adapterDelegate(R.layout.item_customer_selection_profile, CustomerProfileItemBinder(this)::bindCustomerProfile),
            VIEW_TYPE_ACTION to adapterDelegate(R.layout.item_customer_selection_action, CustomerItemBinder::bindActionItem),
            VIEW_TYPE_INFO to adapterDelegate(R.layout.item_customer_selection_info, InfoMessageItemBinder::bindInfoMessage)
        )
    )

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = listAdapter
    }

    fun idChanges(): Observable<String> = itemClicks

    /**
     * For example, a section titled "Private" with two customers and an untitled section with one
     * action give four rows: a separator, a customer, a customer and an action.
     */
    fun render(sections: List<Section>) {
        listAdapter.updateItems(sections.flatMap { section ->
            listOfNotNull(section.title?.let { ListItem(it, VIEW_TYPE_SEPARATOR) }) +
                section.items.map { ListItem(it, section.viewType) }
        })
    }

    private companion object {
        const val VIEW_TYPE_SEPARATOR = 1
        const val VIEW_TYPE_CUSTOMER = 2
        const val VIEW_TYPE_ACTION = 3
        const val VIEW_TYPE_INFO = 4
    }
}
