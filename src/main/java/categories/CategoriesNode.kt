/*
 * A router node that also serves as the split categories screen and has no members of its own.
 */
package categories

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.zenrivia.SplitCategoriesScreen

internal class CategoriesNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SplitCategoriesScreen
