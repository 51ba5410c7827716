/*
 * Declares the confirm, cancel and retry callbacks a confirmation view must handle.
 */
package cards2

import app.router.BaseView

interface ConfirmationView : BaseView {
    fun onConfirm()
    fun onCancel()
    fun onRetry()
}
