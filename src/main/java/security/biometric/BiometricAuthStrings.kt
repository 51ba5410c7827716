/*
 * Gives the string resource ids of the login, PIN and biometric screens a place under the names
 * those screens use. Each constant is a compile-time constant equal to the R.string entry of the
 * same name. Kotlin inlines const val values into callers, so a caller holds the id from the build
 * it was compiled against.
 */
package security.biometric

import lv.belleto.mobile.R

/**
 * String resources under the names that the screens read.
 */
object BiometricAuthStrings {
    /**
     * These two are the only upper-case names here, kept exactly as the resources spell them.
     */
    const val CONTENT_RES: Int = R.string.CONTENT_RES
    const val TITLE_RES: Int = R.string.TITLE_RES
    const val biometricPromptingSubtitle: Int = R.string.biometricPromptingSubtitle
    const val biometricPromptingTitle: Int = R.string.biometricPromptingTitle
    const val biometric_onboarding_prompt_description: Int = R.string.biometric_onboarding_prompt_description
    const val biometric_onboarding_prompt_title: Int = R.string.biometric_onboarding_prompt_title
    const val biometric_pin_invalid_form: Int = R.string.biometric_pin_invalid_form
    const val biometric_pin_no_match: Int = R.string.biometric_pin_no_match
    const val biometric_pin_too_simple: Int = R.string.biometric_pin_too_simple
    /**
     * The error strings come in sets named by prefix. Checking, failed, pending, safe and unknown
     * each have a title, message and action, while unchecked has only a title and message, rooted
     * only a title and common only an action. A screen for one of those last three cannot take all
     * three parts from one prefix.
     */
    const val checking_error_action: Int = R.string.checking_error_action
    const val checking_error_message: Int = R.string.checking_error_message
    const val checking_error_title: Int = R.string.checking_error_title
    const val common_error_action: Int = R.string.common_error_action
    const val control_code_format: Int = R.string.control_code_format
    const val failed_error_action: Int = R.string.failed_error_action
    const val failed_error_message: Int = R.string.failed_error_message
    const val failed_error_title: Int = R.string.failed_error_title
    const val loadingText: Int = R.string.loadingText
    const val lockoutText: Int = R.string.lockoutText
    const val loginButton: Int = R.string.loginButton
    const val loginButtonLoading: Int = R.string.loginButtonLoading
    const val loginText: Int = R.string.loginText
    const val onboarding_cancel: Int = R.string.onboarding_cancel
    const val pending_error_action: Int = R.string.pending_error_action
    const val pending_error_message: Int = R.string.pending_error_message
    const val pending_error_title: Int = R.string.pending_error_title
    const val pinSettingSubtitle: Int = R.string.pinSettingSubtitle
    const val pinSettingTitle: Int = R.string.pinSettingTitle
    const val promotionAction: Int = R.string.promotionAction
    const val promotionPermission: Int = R.string.promotionPermission
    const val promotionTitle: Int = R.string.promotionTitle
    const val rooted_error_title: Int = R.string.rooted_error_title
    const val safe_error_action: Int = R.string.safe_error_action
    const val safe_error_message: Int = R.string.safe_error_message
    const val safe_error_title: Int = R.string.safe_error_title
    const val titleWithCustomerName: Int = R.string.titleWithCustomerName
    /**
     * tourDescription and tourTitle sit beside the tour picture in BiometricAuthImages.
     */
    const val tourDescription: Int = R.string.tourDescription
    const val tourTitle: Int = R.string.tourTitle
    const val unchecked_error_message: Int = R.string.unchecked_error_message
    const val unchecked_error_title: Int = R.string.unchecked_error_title
    const val unknown_error_action: Int = R.string.unknown_error_action
    const val unknown_error_message: Int = R.string.unknown_error_message
    const val unknown_error_title: Int = R.string.unknown_error_title
}
