/*
 * Pairs a preference type with its enabled flag, compared by value.
 */
package app.core.factory

data class WidgetUserPreference(
    val type : WidgetPreferenceType,
    val enabled : Boolean,
)
