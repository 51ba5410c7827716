/*
 * Lists the preference kinds; dark theme is the only one.
 */
package app.core.factory

enum class WidgetPreferenceType {

    DARK_THEME,

}
