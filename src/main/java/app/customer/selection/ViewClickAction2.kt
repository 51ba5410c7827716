/*
 * Click lambda that ignores the view and passes Unit to customerSelections.c.
 */
package app.customer.selection

import android.view.View

class ViewClickAction2(private val customerSelectionView: CustomerSelectionViewImpl) : (View) -> Unit {
    override fun invoke(view: View) {
        customerSelectionView.customerSelections.c(Unit)
    }
}
