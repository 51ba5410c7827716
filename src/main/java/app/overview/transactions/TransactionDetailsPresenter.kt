/*
 * Routes transaction selection from search to a details child, choosing between two details
 * implementations by a feature flag read once at construction. Showing a transaction attaches the
 * chosen child only if none of that type is attached yet, and showing empty removes it.
 */
package app.overview.transactions

import app.architect.Router
import app.common.ViewManager
import app.di.transactions2.BaseView
import app.di.transactions2.TransactionDetailsScreen
import app.factory.transactiondetails.OverviewListener
import app.factory.transactiondetails.PaymentInputView
import app.feature3.FeatureRepository
import app.overview4.EnrichedTransaction
import app.router.RouterInteractor
import app.transaction.viewstate.TransactionDetailsNodeBuilder
import app.transactiondetails.TransactionDetailsBuilder
import app.inject.bindings.TransactionRepositoryHolder as TransactionDetailsDataModule
import search.SearchView

/**
 * The router controlling the Overview search flow.
 */
class TransactionDetailsPresenter(
    featureRepository: FeatureRepository,
    private val transactionDetailsBuilder: TransactionDetailsBuilder,
    private val transactionDetailsNewBuilder: TransactionDetailsNodeBuilder,
    private val transactionDetailsDataModule: TransactionDetailsDataModule,
    private val transactionDetailsListener: OverviewListener,
    private val transactionDetailsNewListener: BaseView,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SearchView {

    /**
     * Read once, so changing the flag takes effect only for routers created afterward;
     * showTransaction and showEmpty both branch on this value, so they act on the same child type.
     */
    private val rewriteEnabled: Boolean = featureRepository
        .isEnabled("feature_overview_transaction_details_rewrite")

    override fun showTransaction(transaction: EnrichedTransaction) {
        withInspectingChildren {
            if (rewriteEnabled) {
                // If a details child is already attached, a new selection is ignored rather than
                // replacing it, so the visible details keep the earlier transaction until
                // showEmpty removes them.
                if (none { it is TransactionDetailsScreen }) {
                    attachChildNow(
                        transactionDetailsNewBuilder
                            .setTransactionId(transaction.id)
                            .setListener(transactionDetailsNewListener)
                            .setDataModule(transactionDetailsDataModule)
                            .build()
                    )
                }
            } else {
                // The older screen is built from the wrapped transaction object rather than from
                // its id.
                if (none { it is PaymentInputView }) {
                    attachChildNow(
                        transactionDetailsBuilder
                            .setTransaction(transaction.transaction)
                            .setListener(transactionDetailsListener)
                            .build()
                    )
                }
            }
        }
    }

    override fun showEmpty() {
        if (rewriteEnabled) {
            removeChildrenIfNow { it is TransactionDetailsScreen }
        } else {
            removeChildrenIfNow { it is PaymentInputView }
        }
    }

}
