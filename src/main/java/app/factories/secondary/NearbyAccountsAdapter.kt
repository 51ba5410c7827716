/*
 * RecyclerView adapter that shows nearby account items and publishes debounced row clicks through
 * a stream that observeClicks returns as an Observable. Callers push a list together with an
 * optional precomputed DiffUtil result. submitAccounts keeps the current list and the last diff
 * result, then either dispatches that diff or falls back to a full refresh.
 */
package app.factories.secondary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import app.pubsub.c_2
import transfer.R
import app.loading.DebouncedClickListener

class NearbyAccountsAdapter : RecyclerView.Adapter<AccountViewHolder>() {

    private var observer: DiffUtil.DiffResult? = null
    private var accounts: List<NearbyAccountItem> = emptyList()
    private var initialLoad: Boolean = false

    private val clicks: c_2<NearbyAccountItem> = c_2.E1()

    fun observeClicks(): Observable<NearbyAccountItem> {
        return clicks
    }

    fun submitAccounts(accountsData: Pair<List<NearbyAccountItem>, DiffUtil.DiffResult?>) {
        val (newAccounts, newObserver) = accountsData
        val oldAccounts = accounts
        accounts = newAccounts
        if (initialLoad) {
            initialLoad = false
            if (oldAccounts.isEmpty() || oldAccounts != newAccounts) {
                notifyDataSetChanged()
            }
        } else {
            // Dispatch the diff only when there was a previous list and the diff is a new one
            if (oldAccounts.isNotEmpty() && newObserver != null) {
                // Resubmitting the same DiffResult instance is not dispatched again, because its
                // updates were already applied.
                if (observer != newObserver) {
                    newObserver.dispatchUpdatesTo(this)
                }
            } else {
                // A submission with no previous list or no diff result redraws every row. For
                // example, the first list after an empty one always takes this path.
                notifyDataSetChanged()
            }
        }
        // Stored so that the next submission can tell whether its diff has already been
        // dispatched.
        observer = newObserver
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.bind(account)

        // The listener is set again on every bind, so a click reports the item bound at that
        // position at the time.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                clicks.c(account)
            }

        })
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.nearby_account_item, parent, false)
        return AccountViewHolder(view)
    }

}
