/*
 * Inflates an activity's layout, hands the root to a ViewManager with the intent's action, the
 * saved state and the window, then sets the root as the activity's content.
 */
package app.common

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

fun Activity.inflateActivityLayout(
    layoutId: Int,
    viewManager: ViewManager,
    savedInstanceState: Bundle?
): ViewGroup {
    val rootView = layoutInflater.inflate(layoutId, null, false) as ViewGroup
    viewManager
        .attachRoot(
            rootView,
            intent?.action,
            savedInstanceState,
            window
        )
    setContentView(rootView)
    return rootView
}
