/*
 * Returns the first preference whose type matches the one given at construction, through a direct
 * call or as an RxJava Function.
 */
package app.core.factory

import io.reactivex.functions.Function
import java.util.NoSuchElementException

internal class PreferenceFinder(
    private val type: WidgetPreferenceType,
) : Function<List<WidgetUserPreference>, WidgetUserPreference> {

    override fun apply(t: List<WidgetUserPreference>) : WidgetUserPreference {

        return findPreference(t)

    }

    fun findPreference(preferences : List<WidgetUserPreference>) : WidgetUserPreference {

        preferences.forEach {

            if (it.type == type) {
                return it
            }

        }

        // An empty list or one with no matching type ends here, failing any Rx stream that applies
        // this.
        throw NoSuchElementException("Collection contains no element matching the predicate.")

    }

}
