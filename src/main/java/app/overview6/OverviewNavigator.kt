/*
 * Routes the overview screen's child screens: it attaches and detaches a transaction details
 * screen and a search screen, each built by a legacy builder or a rewrite builder. Two feature
 * flags, read once when the navigator is created, choose which builder and listener are used and
 * which child type is looked for on removal. Requests from the statement view arrive through the
 * overridden callbacks. Each one either builds and attaches a child, or removes children of the
 * matching type. Several paths check existing children first, so repeated requests do not stack
 * duplicate screens.
 */
package app.overview6

import app.architect.Router
import app.common.ViewManager
import app.di.transactions2.BaseView
import app.di.transactions2.TransactionDetailsScreen
import app.factory.search.OverviewSearchRouter
import app.factory.search.Refreshable
import app.factory.transactiondetails.OverviewListener
import app.factory.transactiondetails.OverviewView
import app.factory.transactiondetails.PaymentInputView
import app.feature3.FeatureRepository
import app.overview.search2.OverviewSearchNodeBuilder
import app.overview.search3.OverviewSearchBuilder
import app.overview3.Refreshable as OverviewSearchListener
import app.overview3.TransactionsView
import app.overview4.EnrichedTransaction
import app.router.RouterInteractor
import app.transaction.viewstate.TransactionDetailsNodeBuilder
import app.transactiondetails.TransactionDetailsBuilder
import featuremodule.PluginDetailsViewModel
import overview.statement.OverviewStatementView

class OverviewNavigator(
  featureRepository: FeatureRepository,
  private val transactionDetailsBuilder: TransactionDetailsBuilder,
  private val transactionDetailsNewBuilder: TransactionDetailsNodeBuilder,
  private val transactionDetailsDataModule: PluginDetailsViewModel,
  private val overviewSearchBuilder: OverviewSearchBuilder,
  private val overviewSearchNewBuilder: OverviewSearchNodeBuilder,
  private val transactionDetailsListener: OverviewListener,
  private val transactionDetailsNewListener: BaseView,
  private val overviewSearchListener: Refreshable,
  private val overviewSearchNewListener: OverviewSearchListener,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), OverviewStatementView {
  /**
   * Both flags are read only here, so changing a flag affects navigators created afterwards, not
   * this one.
   */
  private val overviewSearchEnabled = featureRepository
      .isEnabled("feature_overview_search_rewrite")
  private val transactionDetailsRewriteEnabled = featureRepository
      .isEnabled("feature_overview_transaction_details_rewrite")

  override fun loadStatementDetails(transaction: EnrichedTransaction): OverviewView {
    // The rewrite path identifies the transaction by its note string, while the legacy path passes
    // the whole transaction object.
    val transactionDetails = if (transactionDetailsRewriteEnabled) transactionDetailsNewBuilder
        .setTransactionId(transaction.note)
        .setListener(transactionDetailsNewListener)
        .setDataModule(transactionDetailsDataModule)
        .build()
    else transactionDetailsBuilder
        .setTransaction(transaction.transaction)
        .setListener(transactionDetailsListener)
        .build()
    // Attaching comes before the cleanup below, so the new child is already in place while older
    // ones of the same type are dropped.
    val attachedChild = attachChildAndGet<OverviewView>(transactionDetails)
    // The type test must match the builder chosen above. Excluding the new instance leaves exactly
    // one details screen, the one just attached.
    if (transactionDetailsRewriteEnabled) removeChildrenIf { it is TransactionDetailsScreen && it != transactionDetails }
    else removeChildrenIf { it is PaymentInputView && it != transactionDetails }
    return attachedChild
  }

  /**
   * Retry reopens search rather than reloading data, using whichever search implementation the
   * flag selects.
   */
  override fun onRetryClicked() {
    if (overviewSearchEnabled) attachOverviewSearchNew() else attachOverviewSearch()
  }

  override fun showMessage(transactionId: String) {
    // Children are inspected before attaching, so a second call while a details screen is present
    // does nothing, even with a different id.
    withInspectingChildren {
      if (transactionDetailsRewriteEnabled) {
        if (none { it is TransactionDetailsScreen })
          // Inside this block the receiver is the children being inspected, so the navigator must
          // be passed explicitly as the parent.
          attachChildNow(this@OverviewNavigator, transactionDetailsNewBuilder
              .setTransactionId(transactionId)
              .setListener(transactionDetailsNewListener)
              .setDataModule(transactionDetailsDataModule)
              .build())
      } else if (none { it is PaymentInputView })
        attachChildNow(this@OverviewNavigator, transactionDetailsBuilder
            .setTransactionId(transactionId)
            .setListener(transactionDetailsListener)
            .build())
    }
  }

  /**
   * Removes any details screen of the flag's type. Nothing happens when none is attached.
   */
  override fun showProgress() {
    if (transactionDetailsRewriteEnabled) {
      removeChildrenIfNow(this) { it is TransactionDetailsScreen }
    } else {
      removeChildrenIfNow(this) { it is PaymentInputView }
    }
  }

  private fun attachOverviewSearch() {
    withInspectingChildren {
      // Guards against a second legacy search screen when retry is clicked repeatedly.
      if (none { it is OverviewSearchRouter })
        attachChildNow(this@OverviewNavigator, overviewSearchBuilder
            .setListener(overviewSearchListener)
            .build())
    }
  }

  private fun attachOverviewSearchNew() {
    withInspectingChildren {
      // The same duplicate guard, keyed on the rewrite search screen's type.
      if (none { it is TransactionsView })
        attachChildNow(this@OverviewNavigator, overviewSearchNewBuilder
            .setListener(overviewSearchNewListener)
            .build())
    }
  }

  /**
   * This must test the same type that the flag-selected attach method checks for; otherwise a
   * closed search would stay attached.
   */
  override fun onSearchClosed() {
    if (overviewSearchEnabled) removeChildrenIfNow(this) { it is TransactionsView }
    else removeChildrenIfNow(this) { it is OverviewSearchRouter }
  }
}
