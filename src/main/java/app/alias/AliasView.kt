/*
 * View contract for the alias screen, adding loading and error display to BaseView.
 */
package app.alias

import app.router.BaseView

interface AliasView : BaseView {

    fun showLoading()

    fun showError()

    fun hideLoading()
}
