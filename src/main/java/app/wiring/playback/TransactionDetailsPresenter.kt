package app.wiring.playback

import app.architect.Router
import app.common.ViewManager
import app.factory.transactiondetails.OverviewListener
import app.factory.transactiondetails.PaymentInputView
import app.overview.search.OverviewRemoteSearchRouter
import app.router.RouterInteractor
import app.transactiondetails.TransactionDetailsBuilder
import com.belleto.mobile.business.overview.Transaction

/**
 * The overview search's remote plug-in router: a found transaction opens its details (one at a
 * time), which close when they tell the listener that the overview shows again.
 */
class TransactionDetailsPresenter(
    private val transactionDetailsBuilder: TransactionDetailsBuilder,
    private val transactionDetailsListener: OverviewListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), OverviewRemoteSearchRouter {

    override fun openTransaction(transaction: Transaction) {
        withInspectingChildren {
            if (none { it is PaymentInputView })
                attachChildNow(this@TransactionDetailsPresenter, transactionDetailsBuilder
                    .setTransaction(transaction)
                    .setListener(transactionDetailsListener)
                    .build())
        }
    }

    override fun showSearchError() {
        removeChildrenIfNow(this) { it is PaymentInputView }
    }
}
