/*
 * Android view for the alias screen. It renders each AliasViewState into the phone number and
 * linked account rows, the unlink button's enabled and loading look, and a snackbar for any query
 * error. Its unlink and back click streams go to the presenter. The snackbar controller created in
 * onViewCreated must exist before accept runs.
 */
package alias

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.common.BaseView
import app.common2.toFatalError
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.elevateWhenScrolling
import app.services.ServiceColors
import app.services.ViewIds
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.core.ui.widget.EnableSettingView
import com.belleto.mobile.core.ui.widget.InformationSettingView
import core.R
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

class AliasViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), AliasView, SnackbarHost {

    private val toolbar: Toolbar by bindView(ViewIds.toolbar)

    private val scrollParent: NestedScrollView by bindView(ViewIds.scrollParent)

    private val phoneNumberView: InformationSettingView by bindView(ViewIds.phoneNumber)

    private val linkedAccountView: InformationSettingView by bindView(ViewIds.linkedAccount)

    private val unlinkBtn: EnableSettingView by bindView(ViewIds.unlinkButton)

    /**
     * Set in onViewCreated; reading it earlier, as accept does when there is no error, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun observeUnlinkClicks(): Observable<Unit> =
        ViewClickObservable(unlinkBtn)

    override fun observeBackClicks(): Observable<Unit> =
        backClicks.mergeWith(toolbar.navigationClicks())

    override fun onViewCreated() {
        snackbarRenderer = SnackbarController(getView())

        // Dismisses any shown snackbar when this disposable is disposed.
        addDisposable(Disposables.fromAction(snackbarRenderer::dismissSnackbar))
        unlinkBtn.setTitleColor(ServiceColors.unlinkTitle)

        toolbar.elevateWhenScrolling(scrollParent)
    }

    override fun accept(viewState: AliasViewState) {
        with(viewState) {
            phoneNumberView.setContent(phoneNumber)
            linkedAccountView.setContent(linkedAccount)

            unlinkBtn.apply {
                isEnabled = !loading
                setLoading(loading)
            }

            // A null error dismisses the snackbar, so clearing queryError in the state hides the
            // message.
            queryError?.let {
                val message = context.run {
                    when (it) {
                        is Either.Right -> it.value.joinToStringMessage()
                        is Either.Left -> getString(it.value.toFatalError().userDisplayedMessage)
                    }
                }
                showSnackbar(text = message, duration = SnackbarMessage.Duration.Standard())
            } ?: snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Example: ["a", "b"] gives a and b on separate lines, while an empty list or only blank
     * entries gives the general error string.
     */
    private fun List<String>.joinToStringMessage(): String =
        joinToString(separator = "\n").let {
            if (it.isBlank()) {
                context.getString(R.string.error_general_error)
            } else {
                it
            }
        }
}
