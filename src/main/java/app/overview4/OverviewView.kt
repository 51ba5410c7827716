package app.overview4

import app.router.BaseView
import io.reactivex.Maybe
import functional.util.Either

interface OverviewView : BaseView {

    fun showNoAccounts()

    fun showLoading()

    fun observeOverviewFlow(): Maybe<OverviewCombinedInteractor>

    fun showContent()

    /**
     * Same error shape as TransferState.Retry: an exception or message strings.
     */
    fun showError(error: Either<Throwable, List<String>>)

}
