/*
 * Base view contract plus one action: telling the user an alias was not found.
 */
package alias3

import app.router.BaseView

interface AliasResolvingNavigator : BaseView {

    fun showAliasNotFound()
}
