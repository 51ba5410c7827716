package app.overview5

import io.reactivex.Observable

/**
 * Streams action flags; the show and hide methods switch between loading, error, shown and hidden
 * states.
 */
interface OverviewActionsView {

    fun observeActions(): Observable<OverviewActionsInfo>

    fun showActionsLoading()

    fun showActionsError()

    fun showActions()

    fun hideActions()
}
