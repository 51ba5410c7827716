/*
 * Forwards debounced clicks on one navigation item to the navigation view's click relay, sent as
 * that item's key.
 */
package app.factories.core

import android.view.View
import app.loading.DebouncedClickListener

class NavigationItemClickListener(
        private val navigationView: NavigationViewImpl,
        private val details: NavigationItemDetails
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        navigationView.navigationItemClicks.accept(details.key)
    }
}
