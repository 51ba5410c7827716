package app.factories

import lv.belleto.mobile.R

/**
 * The cards feature's drawables under the names that its files read.
 */
object DrawableRes {
    const val cards_icon: Int = R.drawable.ic_cards_navigation
    const val illustration: Int = R.drawable.img_not_auth_empty_cards
    const val icPaymentFailure: Int = R.drawable.ic_payment_failure
    const val icPaymentLimitExceeded: Int = R.drawable.ic_payment_limit_exceeded
    const val lightBackground: Int = R.drawable.bg_google_pay_button_light
    const val darkBackground: Int = R.drawable.bg_google_pay_button_dark
}
