/*
 * Lets one click through at a time for every listener sharing the ClickGuard flag. A click closes
 * the guard, and a reset posted to the view's queue reopens it.
 */
package app.loading

import analytics.ClickTracker
import android.view.View
import app.loading.ClickGuard.clickAllowed
import app.loading.ClickGuard.resetGuard

/**
 * A click listener that allows only one click per tap interaction.
 */
abstract class DebouncedClickListener : View.OnClickListener {

    final override fun onClick(v: View) {
        if (clickAllowed) {
            clickAllowed = false
            // Any click arriving before the posted reset runs is dropped.
            v.post(resetGuard)

            // Tracking failures are swallowed so they never stop onDebouncedClick.
            try {
                ClickTracker.from(v.context).track(v)
            } catch (e: Exception) {
            }

            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(view: View)
}
