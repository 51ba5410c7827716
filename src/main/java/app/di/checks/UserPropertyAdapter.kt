/*
 * Shows UserPropertyItem rows in a RecyclerView and publishes taps on a row's delete button as
 * that row's item. Callers submit a new list together with an optional precomputed DiffUtil
 * result. The adapter replaces its list first and then either applies the diff or redraws
 * everything.
 */
package app.di.checks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loading.DebouncedClickListener
import io.reactivex.Observable
import lv.belleto.mobile.R
import app.pubsub.c_2

class UserPropertyAdapter : RecyclerView.Adapter<UserPropertyViewHolder>() {

    private val clickSubject = c_2.E1<UserPropertyItem>()
    fun observeClicks(): Observable<UserPropertyItem> = clickSubject

    private var items = emptyList<UserPropertyItem>()

    /**
     * The last diff received, kept so that submitting the same result again does not dispatch it a
     * second time.
     */
    private var dataSource: DiffUtil.DiffResult? = null

    fun submitData(data: Pair<List<UserPropertyItem>, DiffUtil.DiffResult?>) {
        val (newItems, newDataSource) = data
        val oldItems = items
        val oldDataSource = dataSource

        // The list must be replaced before notifying, because RecyclerView then reads getItemCount
        // and binds rows from the new items.
        items = newItems

        // Full refresh on first load or without a diff; otherwise dispatch each new diff once
        if (oldItems.isNotEmpty() && newDataSource != null) {
            // Example: after [A,B], submitting [A,B,C] with diff D inserts one row, and
            // resubmitting with the same D replaces the list but sends no update.
            if (oldDataSource != newDataSource) {
                newDataSource.dispatchUpdatesTo(this)
            }
        } else {
            notifyDataSetChanged()
        }

        dataSource = newDataSource
    }

    override fun onBindViewHolder(holder: UserPropertyViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)

        // A new listener is set on each bind and captures this position's item, so a recycled
        // holder reports the item it currently shows.
        holder.deleteBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                clickSubject.c(item)
            }
        })

    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPropertyViewHolder {
        return UserPropertyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_property, parent, false))
    }
}
