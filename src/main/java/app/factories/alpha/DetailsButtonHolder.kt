/*
 * List view holder that exposes taps on its details button as an Observable of Unit and takes
 * promotion view states through accept, which hands each one to renderViewState.
 */
package app.factories.alpha

import android.view.View
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import overview.OverviewIds

class DetailsButtonHolder(rootView: View) :
    PluginViewHolder(rootView),
    OverviewExpensesContract,
    ValueConsumer<OverviewViewState.PfmPromotionViewState> {
    private val detailsButtonView: View by bindView(OverviewIds.DETAILS_BUTTON)

    override fun accept(viewState: OverviewViewState.PfmPromotionViewState) {
        renderViewState(viewState)
    }

    /**
     * Each call builds a new ViewClickObservable that wraps the bound button view.
     */
    override fun observeExpenseDetailsClicks(): Observable<Unit> =
        ViewClickObservable(detailsButtonView)

    // Nothing in this holder depends on the view state.
    fun renderViewState(viewState: OverviewViewState.PfmPromotionViewState) {
    }
}
