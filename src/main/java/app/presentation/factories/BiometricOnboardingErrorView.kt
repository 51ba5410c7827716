/*
 * Renders a biometric onboarding error screen from a root-detection result and exposes its button
 * clicks as streams. accept picks the title, message and action-button text for the result and
 * decides whether the cancel button shows. A rooted-device result also maps its root reason to a
 * message. Cancel-button clicks and the back-click stream given at construction come out merged as
 * one cancel stream. The action button has its own stream, so the subscriber decides what each
 * click does.
 */
package app.presentation.factories

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView
import app.auth2.RootDetectionResult
import app.common.BaseView
import app.device3.RootDetection.*
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import rootcheck.RootReasonStrings
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricAuthViewIds

internal class BiometricOnboardingErrorView(private val backClicks: Observable<Unit>) : BaseView(),
    ErrorHandlerView {

    private val cancelBtn by bindView<Button>(BiometricAuthViewIds.cancel_btn)
    private val actionBtn by bindView<Button>(BiometricAuthViewIds.action_btn)
    private val titleView by bindView<TextView>(BiometricAuthViewIds.title_view)
    private val messageView by bindView<TextView>(BiometricAuthViewIds.message_view)

    /**
     * Returns without touching any view when errorType is null. fatalError is never read here, so
     * a state that carries only a throwable leaves the screen as it was.
     */
    override fun accept(viewState: BiometricOnboardingErrorViewState) {
        val errorType = viewState.errorType ?: return
        when(errorType) {
            // Unchecked, Unknown and DeviceRooted hide the cancel button, which leaves the action
            // button and the back stream as the ways out. Safe, Pending, Checking and Failed show
            // it. Each branch sets the visibility itself, because an earlier state may have
            // changed it.
            RootDetectionResult.Unchecked    -> {
                titleView.setText(BiometricAuthStrings.unchecked_error_title)
                messageView.setText(BiometricAuthStrings.unchecked_error_message)
                // Unchecked reuses the common action text that the rooted case also shows, not a
                // text of its own.
                actionBtn.setText(BiometricAuthStrings.common_error_action)
                cancelBtn.visibility = GONE
            }
            RootDetectionResult.Safe         -> {
                titleView.setText(BiometricAuthStrings.safe_error_title)
                messageView.setText(BiometricAuthStrings.safe_error_message)
                actionBtn.setText(BiometricAuthStrings.safe_error_action)
                cancelBtn.visibility = VISIBLE
            }
            RootDetectionResult.Pending      -> {
                titleView.setText(BiometricAuthStrings.pending_error_title)
                messageView.setText(BiometricAuthStrings.pending_error_message)
                actionBtn.setText(BiometricAuthStrings.pending_error_action)
                cancelBtn.visibility = VISIBLE
            }
            RootDetectionResult.Checking     -> {
                titleView.setText(BiometricAuthStrings.checking_error_title)
                messageView.setText(BiometricAuthStrings.checking_error_message)
                actionBtn.setText(BiometricAuthStrings.checking_error_action)
                cancelBtn.visibility = VISIBLE
            }
            RootDetectionResult.Failed       -> {
                titleView.setText(BiometricAuthStrings.failed_error_title)
                messageView.setText(BiometricAuthStrings.failed_error_message)
                actionBtn.setText(BiometricAuthStrings.failed_error_action)
                cancelBtn.visibility = VISIBLE
            }
            RootDetectionResult.Unknown      -> {
                titleView.setText(BiometricAuthStrings.unknown_error_title)
                messageView.setText(BiometricAuthStrings.unknown_error_message)
                actionBtn.setText(BiometricAuthStrings.unknown_error_action)
                cancelBtn.visibility = GONE
            }
            is RootDetectionResult.DeviceRooted -> {
                // This when is used as an expression and has no else branch, so it must name every
                // value of rootReason's type; a new reason will not compile until it gets a
                // message here. All reasons share one title and one action text and differ only in
                // the message, e.g. ROOTED_DEVICE_SU shows rooted_device_su.
                val messageRes = when(errorType.rootReason) {
                    ROOTED_DEVICE            -> RootReasonStrings.rooted_device
                    ROOTED_DEVICE_ALCATEL    -> RootReasonStrings.rooted_device_alcatel
                    ROOTED_CONNECTION        -> RootReasonStrings.rooted_connection
                    ROOTED_DEVICE_DANG_APPS  -> RootReasonStrings.rooted_device_dang_apps
                    ROOTED_DEVICE_MGM_APPS   -> RootReasonStrings.rooted_device_mgm_apps
                    ROOTED_DEVICE_BIN        -> RootReasonStrings.rooted_device_bin
                    ROOTED_DEVICE_DANG_PROPS -> RootReasonStrings.rooted_device_dang_props
                    ROOTED_DEVICE_PROC       -> RootReasonStrings.rooted_device_proc
                    ROOTED_STACKTRACE        -> RootReasonStrings.rooted_stacktrace
                    ROOTED_DEVICE_SU         -> RootReasonStrings.rooted_device_su
                    ROOTED_DEVICE_TEST_KEYS  -> RootReasonStrings.rooted_device_test_keys
                    ROOTED_DEVICE_BBOX       -> RootReasonStrings.rooted_device_bbox
                    ROOTED_DEVICE_CLOAK_APPS -> RootReasonStrings.rooted_device_cloak_apps
                    ROOTED_DEVICE_MEMORY     -> RootReasonStrings.rooted_device_memory
                    ROOTED_DEVICE_STRINGS    -> RootReasonStrings.rooted_device_strings
                    ROOTED_BOOTLOADER        -> RootReasonStrings.rooted_bootloader
                    ROOTED_DEVICE_FILES      -> RootReasonStrings.rooted_device_files
                    ROOTED_DEBUGGABLE        -> RootReasonStrings.rooted_debuggable
                }
                titleView.setText(BiometricAuthStrings.rooted_error_title)
                messageView.setText(messageRes)
                actionBtn.setText(BiometricAuthStrings.common_error_action)
                cancelBtn.visibility = GONE
            }
        }
    }

    /**
     * Back clicks and cancel-button clicks reach the subscriber as one stream, so both are handled
     * alike. The back stream still emits while the cancel button is GONE.
     */
    override fun observeCancelClicks(): Observable<Unit> = backClicks.mergeWith(cancelBtn.clicks())

    /**
     * Emits Unit only, so the subscriber must know which state is showing to tell what the action
     * means.
     */
    override fun observeActionClicks(): Observable<Unit> = actionBtn.clicks()
}
