/*
 * Gives a fixed id and the NORMAL type, with Priority imported under the name NavigationType.
 */
package app.recurring

import app.common.Priority as NavigationType

object RecurringNavigationNotAuth {
    fun getId(): String = "recurring_navigation_not_auth"
    fun getType(): NavigationType = NavigationType.NORMAL
}
