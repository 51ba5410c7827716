/*
 * Collects the view ids that the login, PIN entry and biometric screens look up, each one a
 * compile-time constant inlined into its callers. Most names match the R.id entry they hold, but
 * two do not: biometric_onboarding_plugin_container holds R.id.onboarding_plugin_container, and
 * iconResId holds a drawable.
 */
package security.biometric

import lv.belleto.mobile.R

/**
 * View ids of the login, PIN entry and biometric screens under the names that they look them up by.
 */
object BiometricAuthViewIds {
    /**
     * actionBtn, actionButton and action_btn are three separate ids, as are the four cancel
     * variants. The constants do not merge them, so each lookup must use the spelling its layout
     * declares.
     */
    const val actionBtn: Int = R.id.actionBtn
    const val actionButton: Int = R.id.actionButton
    const val action_btn: Int = R.id.action_btn
    const val biometricLoginBtn: Int = R.id.biometricLoginBtn
    /**
     * The constant adds a biometric_ prefix that the resource lacks, so searching the resources
     * for the constant's name finds nothing.
     */
    const val biometric_onboarding_plugin_container: Int = R.id.onboarding_plugin_container
    const val biometric_onboarding_switch: Int = R.id.biometric_onboarding_switch
    const val cancelBtn: Int = R.id.cancelBtn
    const val cancelButton: Int = R.id.cancelButton
    const val cancel_btn: Int = R.id.cancel_btn
    const val cancel_button: Int = R.id.cancel_button
    const val controlCode: Int = R.id.controlCode
    const val description: Int = R.id.description
    const val editTextFirst: Int = R.id.editTextFirst
    const val editTextSecond: Int = R.id.editTextSecond
    const val fallbackLoginBtn: Int = R.id.fallbackLoginBtn
    const val fingerprint_icon: Int = R.id.fingerprint_icon
    const val instruction_text: Int = R.id.instruction_text
    const val layoutFirst: Int = R.id.layoutFirst
    const val layoutSecond: Int = R.id.layoutSecond
    const val loadingView: Int = R.id.loadingView
    const val loginBtn: Int = R.id.loginBtn
    const val loginButton: Int = R.id.loginButton
    const val loginContainer: Int = R.id.loginContainer
    const val message: Int = R.id.message
    const val message_view: Int = R.id.message_view
    const val pinCodeInput: Int = R.id.pinCodeInput
    const val subtitle: Int = R.id.subtitle
    const val title: Int = R.id.title
    const val title_view: Int = R.id.title_view
    const val userIdInput: Int = R.id.userIdInput
    const val userIdLayout: Int = R.id.userIdLayout
    const val viewPager: Int = R.id.viewPager
    /**
     * An R.drawable id rather than a view id; it suits an image setter, not a view lookup.
     */
    const val iconResId: Int = R.drawable.ic_biometric_prompt
}
