/*
 * Attaches and removes the child screens of the split-allocation flow: a category-selection node
 * and a split-amount node, both built from injected builders. setUnallocatedAmount and addSplit
 * attach a child only when no child of the checked type is present. showPreview and removeSplit
 * remove children by type, so repeated calls do not stack duplicates.
 */
package app.pfm.split

import amount.SplitAmountNodeBuilder
import app.architect.Router
import app.category.CategoryActionView
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.pfm2.DetailsView
import app.factories.pfm2.PollingView
import app.factory.pfm.PfmSplitAllocationView
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder
import app.pfm.split2.SplitAmountAction
import app.router.RouterInteractor
import app.zenrivia.CategoryId
import java.math.BigDecimal

class PfmSplitCategoryRouter(
    private val pfmSelectCategoryBuilder: PfmSelectCategoryNodeBuilder,
    private val pfmSplitAmountBuilder: SplitAmountNodeBuilder,
    private val pfmSelectCategoryListener: DetailsView,
    private val pfmSplitAmountListener: CategoryActionView,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PfmSplitAllocationView {
    override fun showPreview() {
        removeChildrenIfNow { it is PollingView }
    }

    override fun setUnallocatedAmount(transactionAmount: BigDecimal, selectedCategories: Set<CategoryId>) {
        // The guard checks for PollingView children, which showPreview removes; after that, a
        // further call attaches a new selection node.
        withInspectingChildren {
            // Attach the category selection only once
            if (none { it is PollingView }) {
                // The split-amount builder is shared with addSplit and is reconfigured on every
                // build. The lambda captures transactionAmount from this call, so a node built
                // later for category buildFor gets this call's maximum.
                attachChild(
                    pfmSelectCategoryBuilder
                        .setSelectedCategories(selectedCategories)
                        .setActionNodeBuilder { buildFor, listener ->
                            pfmSplitAmountBuilder
                                .withExpenseCategoryId(buildFor)
                                .withMaxAmount(transactionAmount)
                                .withListener(listener)
                                .build()
                        }
                        .setListener(pfmSelectCategoryListener)
                        .build()
                )
            }
        }
    }

    override fun addSplit(expenseCategoryId: Long, transactionAmount: BigDecimal) {
        withInspectingChildren {
            // Attach the split amount screen only once
            if (none { it is SplitAmountAction }) {
                // Example: addSplit(7, 50) followed by addSplit(9, 50) attaches only the screen
                // for category 7, and it stays until removeSplit detaches it.
                attachChild(
                    pfmSplitAmountBuilder
                        .withExpenseCategoryId(expenseCategoryId)
                        .withMaxAmount(transactionAmount)
                        .withListener(pfmSplitAmountListener)
                        .build()
                )
            }
        }
    }

    override fun removeSplit() {
        removeChildrenIfNow { it is SplitAmountAction }
    }
}
