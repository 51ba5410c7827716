/*
 * Enumerates every analytics event the app can report, each constant carrying the fixed string
 * sent as the event's name; AnalyticsEvent.name picks one of these constants.
 */
package analytics

/**
 * Reported data uses eventName, not the constant's name, so renaming a constant changes no data
 * but editing a string does; every string here starts with e_ and no two are equal.
 */
enum class AnalyticsEventName(val eventName: String) {
    WALLET_PAY_BTN_CLICK("e_wallet_pay_btn_click"),
    WALLET_CARD_SELECTED_FOR_PAYMENT("e_wallet_card_selected_for_payment"),
    WALLET_PAY_AUTH_REQUESTED("e_wallet_pay_auth_requested"),
    WALLET_PAY_AUTH_SUCCESS("e_wallet_pay_auth_success"),
    WALLET_PAY_SUCCESS("e_wallet_pay_success"),
    WALLET_PAY_TRY_AGAIN("e_wallet_pay_try_again"),
    WALLET_PAY_FATAL_ERROR("e_wallet_pay_fatal_error"),
    APP_SHORTCUT_WALLET_PAY("e_app_shortcut_wallet_pay"),
    APP_SHORTCUT_PAYMENT_REQUEST("e_app_shortcut_payment_request"),
    DEVICE_ROOT_REASON("e_device_root_reason"),
    BIOMETRIC_AUTHENTICATION_TIME("e_biometric_authentication_time"),
    SIGNING_FAIL("e_signing_fail"),
    PAYMENT_EXECUTION_RESULT("e_payment_execution_result"),
    PUSH_KEY_ACQUISITION_FAIL("e_push_key_acquisition_fail"),
    /**
     * Unlike its constant name, this string shortens biometrics to bio.
     */
    BIOMETRICS_ONBOARDING_FAIL("e_bio_onboarding_fail"),
    WALLET_DIGITIZATION_FAIL("e_wallet_digitization_fail"),
    PUSH_ACTIVATION_FAIL("e_push_activation_fail"),
    ALIAS_OFFBOARDING_SUCCESS("e_alias_offboarding_success"),
    BIOMETRIC_KEY_ACQUISITION_FAIL("e_biometric_key_acquisition_fail");
}
