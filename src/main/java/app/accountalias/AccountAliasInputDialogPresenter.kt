/*
 * Shows an alias input dialog as a child when the last logged-in user is reported, and removes it
 * on logout. Both callbacks recognise the dialog only by its Dismissable type. Any other
 * Dismissable child therefore blocks attaching a new dialog and is also removed on logout.
 */
package app.accountalias

import accounts2.AccountsRouter
import app.architect.Router
import app.common.ViewManager
import app.provider.core.InputDialogBuilder
import app.router.RouterInteractor
import app.session.Dismissable
import app.session.MessageView
import functional.util.Optional

/**
 * Attaches and removes the account alias input dialog.
 */
public class AccountAliasInputDialogPresenter(
    private val inputDialogBuilder: InputDialogBuilder,
    private val inputDialogListener: MessageView,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), AccountsRouter {

    override fun onLastLoggedInUser(previousAlias: Optional<String>) {
        withInspectingChildren {
            // Attach the dialog only if none is shown yet.
            if (none { it is Dismissable }) {
                // The dialog is prefilled with the previous alias, and AccountAliasNodeConfig
                // supplies its button and hint strings.
                attachChildNow(
                    inputDialogBuilder
                        .setPrefilledInput(previousAlias)
                        .setListener(inputDialogListener)
                        .setInformation(AccountAliasNodeConfig)
                        .build()
                )
            }
        }
    }

    override fun onLogout() {
        removeChildrenIfNow { it is Dismissable }
    }
}
