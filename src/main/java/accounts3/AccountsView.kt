/*
 * View contract for an accounts screen with three display states: loading, content and error.
 */
package accounts3

import router.BaseView

interface AccountsView : BaseView {

    fun showLoading()
    fun showContent()
    fun showError()
}
