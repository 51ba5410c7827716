/*
 * Declares a view contract that shows a message with its title.
 */
package app.cydetix

import app.router.BaseView

interface AliasInvitationMessageView: BaseView {

    fun showMessage(title: String,
                    message: String)

}
