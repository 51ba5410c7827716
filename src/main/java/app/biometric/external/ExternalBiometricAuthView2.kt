/*
 * Drives an external biometric confirmation screen: a title greeting the customer, a message, a
 * control code, a slide-to-confirm control and a cancel button. User input goes back to the caller
 * as observables, and cancel merges the injected back-click stream with the cancel button.
 * setupView runs once per view to create the snackbar controller and fill the title. render is
 * called for each state. It decides whether the slide control is enabled, plays success or failure
 * feedback on it, and builds a status view state from the error, which is either a login state or
 * a root-detection reason.
 */
package app.biometric.external

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.biometric6.createStatusMessage
import app.biometric7.LoginState
import app.common.BaseView
import app.common2.ViewState
import app.common2.ViewStateModel
import app.common2.showViewState
import app.device3.RootDetection
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.ViewClickObservable
import app.loading.bindView
import app.security.RootDetectionStrings
import app.wiring.media.NameFormatter
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton
import functional.util.Either
import functional.util.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricAuthViewIds

/**
 * backClicks comes from outside the view, so back navigation and the cancel button share one
 * cancel stream.
 */
class ExternalBiometricAuthView2(
    private val backClicks: Observable<Unit>,
    private val loggedInCustomerName: Optional<String>
) : BaseView(), ExternalBiometricAuthView, SnackbarHost {
    private val titleView: TextView by bindView(BiometricAuthViewIds.title)
    private val messageView: TextView by bindView(BiometricAuthViewIds.message)
    private val controlCodeView: TextView by bindView(BiometricAuthViewIds.controlCode)
    private val actionBtn: SlideToConfirmButton by bindView(BiometricAuthViewIds.actionButton)
    private val cancelBtn: Button by bindView(BiometricAuthViewIds.cancelButton)

    /**
     * Assigned in setupView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun observeConfirmationClicks(): Observable<Unit> {
        return ViewClickObservable(actionBtn)
    }

    override fun observeCancelClicks(): Observable<Unit> {
        // Emits for both back presses and cancel taps, so subscribers cannot tell the two sources
        // apart.
        return backClicks.mergeWith(ViewClickObservable(cancelBtn))
    }
    
    override fun setupView() {
        // The controller is built on the root view, and dismissSnackbar is wrapped in a disposable
        // handed to disposeOnDetach.
        snackbarRenderer = SnackbarController(requireView()).apply {
            disposeOnDetach(Disposables.fromAction { dismissSnackbar() })
        }
        
        // Only the first word of the name is used: "anna maria" passes "anna" to capitalizeWords,
        // and a name with no space is passed whole. With no name the title text is set to null.
        loggedInCustomerName.getOrNull().let { name ->
            titleView.apply {
                // A polite live region lets accessibility services announce title changes without
                // interrupting current speech.
                ViewCompat.setAccessibilityLiveRegion(this, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
                text = name?.let { requireContext().getString(BiometricAuthStrings.titleWithCustomerName, NameFormatter.capitalizeWords(it.substringBefore(' '))) }
            }
        }
    }

    override fun render(viewState: ExternalBiometricAuthenticationViewState) {
        // Both fields are nullable, so a state without metadata blanks these views.
        messageView.text = viewState.message
        controlCodeView.text = viewState.controlCode

        viewState.apply {
            // A retryable error leaves the control enabled so the user can slide again, while a
            // fatal error disables it.
            val enableAction: Boolean = fatalError == null
            // Cancellation counts as a failure for the button's feedback, even though no error
            // message is produced for it.
            val anyFailure: Boolean = (fatalError != null || retryableError != null || canceled)
            // A retryable error is shown in preference to a fatal one
            val anyError: Either<RootDetection, LoginState>? =
                retryableError ?: fatalError
            actionBtn.apply {
                isEnabled = enableAction
                // The reset happens before the success and failure checks, so a state that is both
                // loading and successful resets and then shows success in the same pass.
                if (loading) {
                    resetToIdle()
                }
                // Success takes precedence over failure: with success true and a retryable error
                // set, only notifySuccess2 runs.
                if (success) {
                    notifySuccess2()
                } else if (anyFailure) {
                    notifyFailure2()
                }
            }

            val context: Context = requireContext()
            // A Right value carries a LoginState, which formats its own status message, and a Left
            // value carries a RootDetection reason that is mapped to a string resource.
            val errorVS: ViewState? = anyError?.let { error ->
                when (error) {
                    is Either.Right -> {
                        error.value.createStatusMessage(context)
                    }
                    is Either.Left -> {
                        ViewStateModel(primaryMessage = context.getString(
                            error.value.let {
                                // This when is an expression argument to getString, so it must
                                // cover every RootDetection value; adding a value without a branch
                                // here breaks compilation.
                                when (it) {
                                    RootDetection.ROOTED_DEVICE -> RootDetectionStrings.rootedDevice
                                    RootDetection.ROOTED_DEVICE_BBOX -> RootDetectionStrings.rootedDeviceBbox
                                    RootDetection.ROOTED_DEVICE_BIN -> RootDetectionStrings.rootedDeviceBin
                                    RootDetection.ROOTED_DEVICE_CLOAK_APPS -> RootDetectionStrings.rootedDeviceCloakApps
                                    RootDetection.ROOTED_DEVICE_DANG_APPS -> RootDetectionStrings.rootedDeviceDangApps
                                    RootDetection.ROOTED_DEVICE_MGM_APPS -> RootDetectionStrings.rootedDeviceMgmApps
                                    RootDetection.ROOTED_DEVICE_SU -> RootDetectionStrings.rootedDeviceSu
                                    RootDetection.ROOTED_DEVICE_DANG_PROPS -> RootDetectionStrings.rootedDeviceDangProps
                                    RootDetection.ROOTED_DEVICE_TEST_KEYS -> RootDetectionStrings.rootedDeviceTestKeys
                                    RootDetection.ROOTED_DEVICE_ALCATEL -> RootDetectionStrings.rootedDeviceAlcatel
                                    RootDetection.ROOTED_DEVICE_MEMORY -> RootDetectionStrings.rootedDeviceMemory
                                    RootDetection.ROOTED_DEVICE_PROC -> RootDetectionStrings.rootedDeviceProc
                                    RootDetection.ROOTED_DEVICE_STRINGS -> RootDetectionStrings.rootedDeviceStrings
                                    RootDetection.ROOTED_DEVICE_FILES -> RootDetectionStrings.rootedDeviceFiles
                                    RootDetection.ROOTED_CONNECTION -> RootDetectionStrings.rootedConnection
                                    RootDetection.ROOTED_STACKTRACE -> RootDetectionStrings.rootedStacktrace
                                    RootDetection.ROOTED_DEBUGGABLE -> RootDetectionStrings.rootedDebuggable
                                    RootDetection.ROOTED_BOOTLOADER -> RootDetectionStrings.rootedBootloader
                                }
                            }
                        )
                        )
                    }
                }
            }
    
            // showViewState is called on every render, and a default model stands in when there is
            // no error.
            showViewState(context, errorVS ?: ViewStateModel())
        }
    }
}
