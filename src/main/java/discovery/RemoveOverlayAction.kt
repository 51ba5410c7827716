/*
 * Callback that removes the overlay view group from its parent when invoked.
 */
package discovery

import android.view.ViewGroup

class RemoveOverlayAction(
    private val parent: ViewGroup,
    private val overlay: ViewGroup
) : () -> Unit {

    override fun invoke() {
        parent.removeView(overlay)
    }

}
