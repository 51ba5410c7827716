/*
 * Android view for alias linking that exposes clicks on the account row, the submit button, back
 * and toolbar navigation as intent streams. It renders each AliasLinkingViewState into text,
 * enabled flags, a shimmer on submit and a snackbar for errors. setUpViews must run before accept,
 * because accept may use the lateinit snackbarRenderer that setUpViews assigns.
 */
package alias.linking

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.common.BaseView
import app.loading.view
import app.loading.ViewClickObservable
import app.loading.elevateWhenScrolling
import app.services.ViewIds
import app.common2.toFatalError
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import core.R.string as ErrorMessages
import android.widget.TextView
import android.view.View

internal class AliasLinkingScreen(
    private val backClicks: Observable<Unit>
) : BaseView(), AliasLinkingView, SnackbarHost {

    private val toolbar by view<Toolbar>(ViewIds.toolbar)
    private val scrollParent by view<NestedScrollView>(ViewIds.scroll_parent)
    private val phoneNumberView by view<TextView>(ViewIds.phone_number)
    private val selectedAccountView by view<TextView>(ViewIds.selected_account)
    private val accountSelectionView by view<View>(ViewIds.account_selection)
    private val accountSelectionIndicator by view<View>(ViewIds.account_selection_indicator)
    private val submitView by view<ShimmeringButton>(ViewIds.submit)

    /**
     * Assigned in setUpViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun observeAccountSelectionRequests(): Observable<Unit> {
        return ViewClickObservable(accountSelectionView)
    }

    override fun observeLinkingRequests(): Observable<Unit> {
        return ViewClickObservable(submitView)
    }

    override fun setUpViews() {
        SnackbarController(view)
            .also {
                // Registers an action that dismisses the snackbar among the view's disposables.
                addDisposable(Disposables.fromAction(it::dismissSnackbar))
            }
            .also {
                snackbarRenderer = it
            }

        toolbar.elevateWhenScrolling(scrollParent)
    }

    override fun accept(viewState: AliasLinkingViewState) {
        phoneNumberView.text = viewState.phoneNumber
        selectedAccountView.text = viewState.selectedAccount?.displayName

        // The indicator follows availability alone, while the row also needs no request in flight;
        // for example, available with loading true shows the indicator on a disabled row.
        val accountSelectionShowing = viewState.accountSelectionAvailable
        val accountSelectionEnabled = viewState.accountSelectionAvailable && !viewState.loading
        accountSelectionIndicator.visibility = if(accountSelectionShowing) View.VISIBLE else View.GONE
        accountSelectionView.isEnabled = accountSelectionEnabled

        submitView
            .apply {
                // Submit needs both an idle state and a selected account.
                isEnabled = !viewState.loading && viewState.selectedAccount != null

                setShimmering(viewState.loading)
            }

        // The snackbar is shown again for every state that still carries an error and is dismissed
        // once a state arrives without one, such as after NoChange.
        if (viewState.queryError != null) {
            val error = viewState.queryError

            val message: String

            // Right holds message strings joined one per line, and a blank result, such as from an
            // empty list, falls back to the general error text; Left holds a Throwable mapped to a
            // user-facing string resource.
            if(error is Either.Right) {
                message = error.value
                    .joinToString("\n")
                    .ifBlank { context.getString(ErrorMessages.error_general_error) }
            } else {
                message = context.getString(
                    (error as Either.Left).value
                        .toFatalError()
                        .userDisplayedMessage
                )
            }

            showSnackbar(
                message = message,
                type = SnackbarMessage.Duration.SnackbarDefaultAction()
            )
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Back presses from the constructor stream and toolbar navigation clicks both count as finish
     * requests.
     */
    override fun observeFinishRequests(): Observable<Unit> {
        return backClicks
            .mergeWith(toolbar.navigationClicks())
    }
}
