/*
 * Defines the alias-invitation flow attributes shared by both event decorations in
 * AliasInvitationAnalyticsConfig.
 */
package obnevik

val commonAttributes: MutableMap<String, Any>.() -> Unit = {
    this["app.flow.action.type"] = "service"
    this["app.flow.behaviour.type"] = "selfservice"
    this["app.flow.category"] = "banking-services"
    this["app.flow.name"] = "service:banking-services:alias-invitation"
    this["app.form.event.view"] = "1"
}
