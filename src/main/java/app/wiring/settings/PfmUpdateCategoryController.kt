/*
 * Router for the category update node, built from its interactor and view manager, that also acts
 * as a CategoryActionListener.
 */
package app.wiring.settings

import app.architect.Router
import app.common.ViewManager
import app.category.CategoryActionListener
import app.router.RouterInteractor

class PfmUpdateCategoryController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(
    interactor = interactor,
    viewManager = viewManager
), CategoryActionListener
