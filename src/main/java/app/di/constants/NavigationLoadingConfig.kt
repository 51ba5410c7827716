/*
 * Holds a fixed MEDIUM priority and a constant key for the navigation loading screen.
 */
package app.di.constants

import app.common.Priority as ViewPriority

object NavigationLoadingConfig {

    val priority: ViewPriority
        get() = ViewPriority.MEDIUM

    val key: String
        get() = "navigation_loading"
}
