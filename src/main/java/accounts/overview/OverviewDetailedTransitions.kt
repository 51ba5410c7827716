package accounts.overview

import android.view.View
import android.view.ViewGroup
import overview.StringResources

/**
 * Where the detailed overview shrinks back to when it closes: the overview's account item that
 * carries the account transition name (the item that was opened), or null when none does.
 */
fun findOverviewDetailedPopTransitionTarget(startView: View, endView: View): View? =
    endView.findByTransitionName(endView.resources.getString(StringResources.accountTransitionName))

private fun View.findByTransitionName(name: String): View? {
    if (transitionName == name) return this
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).findByTransitionName(name)?.let { return it }
        }
    }
    return null
}
