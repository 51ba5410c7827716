/*
 * Callbacks a view receives when a dialog is confirmed, cancelled or dismissed.
 */
package app.di.aliaspromotion

import app.router.BaseView

interface DialogListener : BaseView {

    fun onConfirm()

    fun onCancel()

    fun onDismiss()
}
