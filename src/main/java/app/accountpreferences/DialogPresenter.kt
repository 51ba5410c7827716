/*
 * Dialog contract: show an error text, or close the dialog.
 */
package app.accountpreferences

import app.router.BaseView

interface DialogPresenter: BaseView {

    fun showError(error: String)
    fun closeDialog()
}
