/*
 * Click lambda that ignores the view and passes Unit to logoutClicks.c.
 */
package app.customer.selection

import android.view.View

class ViewClickAction(private val customerSelectionView: CustomerSelectionViewImpl) : (View) -> Unit {
    override fun invoke(view: View) {
        customerSelectionView.logoutClicks.c(Unit)
    }
}
