/*
 * Binds a transaction row. Each accept renders the view state through bind and replaces the row's
 * click listener, which pushes the bound id into the subject returned by transactionClicks.
 */
package app.overview6

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.overview6.OverviewViewState.TransactionViewState
import app.pubsub.PublishSubject
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionViewHolder(
    rootView: View
) : PluginViewHolder(rootView), TransactionItemUi {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    /**
     * One subject for the holder's lifetime, so subscribers keep receiving clicks across rebinds.
     */
    private val transactionIds = PublishSubject.create<String>()

    override fun accept(viewState: TransactionViewState) {
        viewState.bind(
            context = rootView.context,
            viewFinder = { rootView.requireViewById<View>(it) },
            dateFormatter = dateFormat,
            dateTimeFormatter = dateTimeFormat
        )

        // Re-set on every accept so the listener captures the current viewState, and a recycled
        // row reports its current item's id.
        rootView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                transactionIds.onNext(viewState.id)
            }
        })
    }

    override fun transactionClicks(): Observable<String> = transactionIds
}
