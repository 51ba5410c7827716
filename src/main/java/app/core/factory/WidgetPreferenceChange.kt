package app.core.factory

import app.widget4.WidgetRepository

/**
 * Turns the given widget preference over: the value stored is the opposite of the one the user saw.
 */
fun WidgetRepository.changePreferenceValue(preference: WidgetUserPreference) {
    when (preference.type) {
        WidgetPreferenceType.DARK_THEME -> setWidgetVisible(!preference.enabled)
    }
}
