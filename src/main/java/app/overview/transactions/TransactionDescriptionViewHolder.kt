/*
 * Binds a transaction search result row and publishes the row's id when it is tapped. The view
 * state binds its own fields through a lookup that fails on missing ids, and this holder then
 * shows or hides the description; clicks come from a relay the presenter subscribes to.
 */
package app.overview.transactions

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.listplugin.PluginViewHolder
import app.loading.OnViewClickListener
import app.overview.transactions.RemoteSearchViewState.OverviewRemoteSearchTransactionViewState as TransactionViewState
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import overview.R
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionDescriptionViewHolder(
    rootView: View
) : PluginViewHolder(rootView), RemoteSearchItem {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    private val transactionClicks = PublishRelay.create<String>()

    override fun accept(viewState: TransactionViewState) {
        rootView.apply {
            val descriptionView = findViewById<TextView>(R.id.transaction_description)!!
            viewState.bind(context, { findViewById<View>(it)!! }, dateFormat, dateTimeFormat)
            val hasDescription = viewState.description.isNotEmpty()
            descriptionView.isVisible = hasDescription
            if (hasDescription) {
                descriptionView.text = viewState.description
            }
            // A new listener is set on every bind, replacing the previous one, so a recycled row
            // reports the id of its current state.
            setOnClickListener(object : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    transactionClicks.accept(viewState.id)
                }
            })
        }
    }

    override fun observeTransactionClicks(): Observable<String> = transactionClicks

}
