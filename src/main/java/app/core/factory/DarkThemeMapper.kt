/*
 * Turns a dark-theme flag into a one-element preference list, either by a direct call or as an
 * RxJava mapping function that delegates to toPreferences.
 */
package app.core.factory

import io.reactivex.functions.Function

internal object DarkThemeMapper : Function<Boolean, List<WidgetUserPreference>> {

    override fun apply(t: Boolean): List<WidgetUserPreference> {

        return toPreferences(t)

    }

    fun toPreferences(darkThemeEnabled : Boolean) : List<WidgetUserPreference> {

        return listOf(
            WidgetUserPreference(
                WidgetPreferenceType.DARK_THEME,
                darkThemeEnabled,
            )
        )

    }

}
