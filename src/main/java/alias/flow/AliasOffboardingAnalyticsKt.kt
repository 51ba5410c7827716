/*
 * Exposes the offboarding flow's five shared analytics keys as a function value backed by a
 * private singleton.
 */
package alias.flow

// Attributes shared by every step of the alias offboarding flow.
val aliasOffboardingCommonAttributes: (MutableMap<String, Any>) -> Unit = AliasOffboardingCommonAttributes

private object AliasOffboardingCommonAttributes : (MutableMap<String, Any>) -> Unit {
    /**
     * Each put overwrites any earlier value stored under the same key.
     */
    override fun invoke(map: MutableMap<String, Any>) {
        with(map) {
            put("app.flow.action.type", "service")
            put("app.flow.behaviour.type", "selfservice")
            put("app.flow.category", "banking-services")
            put("app.flow.name", "service:banking-services:alias-offboarding")
            put("app.form.event.view", "1")
        }
    }
}
