/*
 * View contract that takes one action for confirming and one for cancelling.
 */
package app.launch

import app.router.BaseView

interface ConfirmationView : BaseView {
    /**
     * On confirm.
     */
    fun onConfirm(action: () -> Unit)

    /**
     * On cancel.
     */
    fun onCancel(action: () -> Unit)
}
