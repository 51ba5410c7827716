/*
 * Routes category view calls to child nodes, attaching either the select-category node or the
 * split-category node and removing children by type. Each attach runs only when no child of a
 * given type is present, and showLoading and showEmpty remove children of those same types.
 */
package app.transactiondetails.state

import app.architect.Router
import app.common.ViewManager
import app.di.transactiondetails.CategoryView
import app.factories.pfm2.DetailsView
import app.factories.pfm2.PollingView
import app.factory.pfm.Dismissible
import app.factory.pfm.PfmSplitAllocationView
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder
import app.pfm.split.PfmSplitCategoryNodeBuilder
import app.router.RouterInteractor
import app.zenrivia.CategoryId
import app.wiring.settings.PfmUpdateCategoryBuilder

internal class CategoriesRouter(
    private val pfmSelectCategoryBuilder: PfmSelectCategoryNodeBuilder,
    private val pfmUpdateCategoryBuilder: PfmUpdateCategoryBuilder,
    private val pfmSplitCategoryBuilder: PfmSplitCategoryNodeBuilder,
    private val pfmSelectCategoryListener: DetailsView,
    private val pfmSplitCategoryListener: Dismissible,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), CategoryView {

  override fun showCategory(categoryId: CategoryId) {
    // The select node gets the chosen id and a factory that builds an update-category node for
    // whatever id and listener it is later given.
    withInspectingChildren {
      if (none { it is PollingView }) {
        attachChildNow(pfmSelectCategoryBuilder
            .setSelectedCategory(categoryId)
            .setActionNodeBuilder { id, listener ->
              pfmUpdateCategoryBuilder
                  .withCategoryId(id)
                  .withListener(listener)
                  .build()
            }
            .setListener(pfmSelectCategoryListener)
            .build())
      }
    }
  }

  override fun showLoading() {
    // Removing PollingView children lets a later showCategory attach again.
    removeChildrenIfNow { it is PollingView }
  }

  override fun showEmpty() {
    removeChildrenIfNow { it is PfmSplitAllocationView }
  }

  override fun hideLoading() {
    // Attaches the split node only while no PfmSplitAllocationView child exists; showEmpty removes
    // such children.
    withInspectingChildren {
      if (none { it is PfmSplitAllocationView }) {
        attachChildNow(pfmSplitCategoryBuilder
            .setListener(pfmSplitCategoryListener)
            .build())
      }
    }
  }
}
