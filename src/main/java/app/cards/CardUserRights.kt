package app.cards

data class CardUserRights(
    val contactlessStateChangeAllowed: Boolean,
    val internetShoppingStateChangeAllowed: Boolean,
    val activationAllowed: Boolean,
    val limitsChangeAllowed: Boolean,
    val stateChangeAllowed: Boolean,
    val digitizationAllowed: Boolean,
    val pinReminderAllowed: Boolean
)
