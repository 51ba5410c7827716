/*
 * Function object that passes Unit to switchUserClicks' c when invoked.
 */
package app.customer.selection

class NoArgClickAction(private val customerSelectionView: CustomerSelectionViewImpl) : () -> Unit {
    override fun invoke() {
        customerSelectionView.switchUserClicks.c(Unit)
    }
}
