/*
 * Click lambda that ignores the view and passes Unit to privacyClicks.c.
 */
package app.customer.selection

import android.view.View

class ViewClickAction4(private val customerSelectionView: CustomerSelectionViewImpl) : (View) -> Unit {
    override fun invoke(view: View) {
        customerSelectionView.privacyClicks.c(Unit)
    }
}
