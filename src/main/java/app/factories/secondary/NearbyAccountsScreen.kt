/*
 * Renders a screen of nearby accounts from a view state and exposes user input as o_2 streams.
 * accept derives the visibility of the retry, loading and list views from the loading flag and the
 * account pair. It also feeds the pair to the adapter and updates the shared-account chip.
 * setUpAccountsList attaches the adapter and layout manager to the RecyclerView.
 */
package app.factories.secondary

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.VerticalDividerDecoration
import app.loading.ViewClickObservable
import app.loading.bindView
import app.transfer2.R
import b40.o_2
import com.google.android.material.chip.Chip

internal class NearbyAccountsScreen(
    private val backClicks: o_2<Unit>
) : BaseView(), NearbyAccountsView {

    private val toolbar: Toolbar by bindView(R.id.nearby_resolving_toolbar)
    private val retryBtn: Button by bindView(R.id.nearby_resolving_retry_button)

    private val retryViews: View by bindView(R.id.nearby_resolving_retry_views)
    private val loadingViews: View by bindView(R.id.nearby_resolving_loading_views)

    private val sharedAccountView: Chip by bindView(R.id.nearby_resolving_shared_account_view)

    private val accountsList: RecyclerView by bindView(R.id.nearby_resolving_contacts_list)
    private val accountsAdapter: NearbyAccountsAdapter = NearbyAccountsAdapter()

    override fun retryClicks(): o_2<Unit> = ViewClickObservable(retryBtn)

    override fun setUpAccountsList() {
        accountsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = accountsAdapter
            addItemDecoration(VerticalDividerDecoration(context))
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun backClicks(): o_2<Unit> {
        // Merges the constructor-supplied back stream with one derived from the toolbar, so either
        // source yields a back click.
        return b40.o_2.from(backClicks.mergeWith(h9.a_2.b(toolbar)))
    }

    override fun accept(viewState: NearbyAccountsViewState) {
        val nearbyAccounts = viewState.nearbyAccounts
        val hasDynamicAccounts = nearbyAccounts?.first?.isNotEmpty() ?: false
        // Retry shows once loading has finished without accounts, e.g. loading=false with a null
        // pair or an empty first list. While loading=true it stays hidden even with no accounts.
        val hasRetryState = !viewState.loading && !hasDynamicAccounts
        retryViews.visibility = if (hasRetryState) VISIBLE else GONE

        val isLoading = viewState.loading
        loadingViews.visibility = if (isLoading) VISIBLE else GONE

        if (nearbyAccounts == null) {
            // INVISIBLE keeps the list's layout space. The adapter is not updated on null, so
            // earlier items stay in it, hidden.
            accountsList.visibility = INVISIBLE
        } else {
            accountsList.visibility = if (nearbyAccounts.first.isEmpty()) {
                INVISIBLE
            } else {
                VISIBLE
            }
            accountsAdapter.submitAccounts(nearbyAccounts)
        }

        val sharedAccount = viewState.sharedAccount
        val isSharedAccountActive = viewState.sharedAccountChangeActive
        sharedAccountView.text = sharedAccount
        sharedAccountView.isClickable = isSharedAccountActive
    }

    override fun accountSelections(): o_2<NearbyAccountItem> = b40.o_2.from(accountsAdapter.observeClicks())

    override fun sharedAccountClicks(): o_2<Unit> {
        return ViewClickObservable(sharedAccountView)
    }

}
