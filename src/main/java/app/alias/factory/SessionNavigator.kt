/*
 * Declares a view that can move to a named route or step back.
 */
package app.alias.factory

import app.router.BaseView

interface SessionNavigator : BaseView {

    fun navigateTo(route: String)

    fun goBack()

}
