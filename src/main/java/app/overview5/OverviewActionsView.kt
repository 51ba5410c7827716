package app.overview5

import io.reactivex.Observable

/**
 * The overview actions' interactor (OverviewActionsPresenter takes it as OverviewActionsInteractor):
 * streams the action flags and takes the four action buttons' clicks.
 */
interface OverviewActionsView {

    fun observeActions(): Observable<OverviewActionsInfo>

    fun onRequestMoneyClicked()

    fun onTopupClicked()

    fun onRepayClicked()

    fun onWithdrawClicked()
}
