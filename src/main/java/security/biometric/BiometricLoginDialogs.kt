/*
 * Shows a confirmation dialog telling the user that biometric login is disabled and why. The
 * extension starts a confirmation flow whose setup lambda supplies a text information object and
 * makes the dialog cancelable. The information class maps each login failure to a description,
 * preferring a server message when one is given, and offers only a confirm button.
 */
package security.biometric

import android.content.res.Resources
import app.biometric7.LoginFailure
import confirmation.ConfirmationInput
import app.device3.RootDetection.*
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import confirmation2.ConfirmationDialogInformation
import lv.belleto.mobile.R

fun FlowExecutionSource<RootInteractor>.addBiometricDisabledDialog(reason: LoginFailure) {
    // The first argument is a fixed string, so every call of this extension passes the same value
    // regardless of the reason.
    execute(ConfirmationInput("for_biometric_login") {
        setInformation(BiometricDisabledInformation(reason)).setCancelable(true)
    })
}

/**
 * Each text is looked up from the Resources passed in at render time; only the description depends
 * on the stored failure.
 */
private class BiometricDisabledInformation(
    private val reason: LoginFailure
) : ConfirmationDialogInformation.TextConfirmationInformation() {
    override fun title(resources: Resources): CharSequence {
        return resources.getString(R.string.biometric_disabled_title)
    }

    /**
     * The return type narrows the parent's nullable description to non-null, so this dialog always
     * shows a message.
     */
    override fun description(resources: Resources): CharSequence {
        return when (reason) {
            LoginFailure.Unknown -> {
                resources.getString(R.string.biometric_disabled_reason_unknown)
            }
            is LoginFailure.Remote -> {
                // An empty remote message falls back to the generic remote reason, and any
                // non-empty server text is shown as it is.
                reason.remoteMessage.takeIf { it.isNotEmpty() } ?: resources.getString(R.string.biometric_disabled_reason_remote)
            }
            is LoginFailure.Rooted -> {
                // This when has no else branch and is used as a value, so it must cover every
                // root-detection value. If a new value is added to that type, this stops compiling
                // until the value is given a string.
                val reasonRes = when (reason.reason) {
                    ROOTED_DEVICE -> R.string.rooted_device
                    ROOTED_DEVICE_BBOX -> R.string.rooted_device_bbox
                    ROOTED_DEVICE_BIN -> R.string.rooted_device_bin
                    ROOTED_DEVICE_CLOAK_APPS -> R.string.rooted_device_cloak_apps
                    ROOTED_DEVICE_DANG_APPS -> R.string.rooted_device_dang_apps
                    ROOTED_DEVICE_MGM_APPS -> R.string.rooted_device_mgm_apps
                    ROOTED_DEVICE_SU -> R.string.rooted_device_su
                    ROOTED_DEVICE_DANG_PROPS -> R.string.rooted_device_dang_props
                    ROOTED_DEVICE_TEST_KEYS -> R.string.rooted_device_test_keys
                    ROOTED_DEVICE_ALCATEL -> R.string.rooted_device_alcatel
                    ROOTED_DEVICE_MEMORY -> R.string.rooted_device_memory
                    ROOTED_DEVICE_PROC -> R.string.rooted_device_proc
                    ROOTED_DEVICE_STRINGS -> R.string.rooted_device_strings
                    ROOTED_DEVICE_FILES -> R.string.rooted_device_files
                    ROOTED_CONNECTION -> R.string.rooted_connection
                    ROOTED_STACKTRACE -> R.string.rooted_stacktrace
                    ROOTED_DEBUGGABLE -> R.string.rooted_debuggable
                    ROOTED_BOOTLOADER -> R.string.rooted_bootloader
                }
                resources.getString(reasonRes)
            }
        }
    }

    override fun confirmBtn(resources: Resources): CharSequence {
        return resources.getString(R.string.biometric_disabled_confirmation)
    }

    /**
     * Returning null leaves out the negative button. The only way out besides confirming is
     * cancelling the dialog, which the view reports as a decline.
     */
    override fun declineBtn(resources: Resources): CharSequence? {
        return null
    }
}
