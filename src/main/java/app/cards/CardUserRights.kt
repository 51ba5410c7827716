/*
 * The user's permissions for one card's contactless, internet shopping, activation, limits, state,
 * digitization and PIN reminder changes; the short-named getters return these same flags, and
 * Card.isRemovable requires digitizationAllowed.
 */
package app.cards

data class CardUserRights(
    val isContactlessStateChangeAllowed: Boolean,
    val isInternetShoppingStateChangeAllowed: Boolean,
    val isActivationAllowed: Boolean,
    val isLimitsChangeAllowed: Boolean,
    val isStateChangeAllowed: Boolean,
    val isDigitizationAllowed: Boolean,
    val isPinReminderAllowed: Boolean
) {
    // The names its readers give the same rights; mobile contactless is the wallet digitization.
    val contactlessChangeAllowed get() = isContactlessStateChangeAllowed
    val internetShoppingChangeAllowed get() = isInternetShoppingStateChangeAllowed
    val limitChangeAllowed get() = isLimitsChangeAllowed
    val statusChangeAllowed get() = isStateChangeAllowed
    val mobileContactlessChangeAllowed get() = isDigitizationAllowed
    val digitizationAllowed get() = isDigitizationAllowed
    val pinReminderAllowed get() = isPinReminderAllowed
}
