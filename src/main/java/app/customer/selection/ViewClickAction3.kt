/*
 * Click lambda that ignores the view and passes Unit to aboutClicks.c.
 */
package app.customer.selection

import android.view.View

class ViewClickAction3(private val customerSelectionView: CustomerSelectionViewImpl) : (View) -> Unit {
    override fun invoke(view: View) {
        customerSelectionView.aboutClicks.c(Unit)
    }
}
