package app.factories.singleton

/**
 * Attributes shared by every step of the domestic payment flow
 */
internal val flowAttributes: (MutableMap<String, Any?>) -> Unit = { map ->
    // @formatter:off
    map["app.flow.action.type"]     = "transfer"
    map["app.flow.behaviour.type"]  = "selfservice"
    map["app.flow.category"]        = "payment-transfer"
    map["app.flow.name"]            = "transfer:payment-transfer:domestic-payment"
    map["app.form.event.view"]      = "1"
    // @formatter:on
}

/** The shared attributes under the holder's name that the alias payment's analytics (AliasAnalyticsConfig) reads. */
internal object FlowAttributesHolder {
    val flowAttributes: (MutableMap<String, Any?>) -> Unit get() = app.factories.singleton.flowAttributes
}
