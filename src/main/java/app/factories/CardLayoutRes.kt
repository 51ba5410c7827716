package app.factories

import lv.belleto.mobile.R

/**
 * The layouts of the screens' view details under the names that their modules read. The screens
 * find their own views; each is inflated into a plain container.
 */
object CardLayoutRes {
    const val layoutId: Int = R.layout.view_card_container
    const val main: Int = R.layout.view_card_container
    const val presenterContainer: Int = R.layout.view_card_container
    const val dashboardLayout: Int = R.layout.view_card_container
    const val screenLayout: Int = R.layout.view_card_container
    const val bioWalletUpdatePromotionLayout: Int = R.layout.view_bio_wallet_promotion
    const val view_credit_card_content: Int = R.layout.view_card_container
    const val authSettings: Int = R.layout.view_wallet_onboarding_welcome
    const val biometricOnboardingLayout: Int = R.layout.view_wallet_onboarding_biometric
    const val view_googlepay_card_anchor: Int = R.layout.view_card_container
    const val item_wallet_state: Int = R.layout.item_wallet_state
    const val item_system_payment_settings: Int = R.layout.item_system_payment_settings
    const val item_section_title: Int = R.layout.item_section_title
    const val cardDetails: Int = R.layout.view_card_details
    const val walletPaymentTap: Int = R.layout.view_wallet_payment_tap
    const val lightLayout: Int = R.layout.view_google_pay_button_light
    const val darkLayout: Int = R.layout.view_google_pay_button_dark
}

/** The wallet preferences screen's layout (app.cards4.CardsModule). */
const val CardsWalletLayoutRes: Int = R.layout.view_wallet_preferences
