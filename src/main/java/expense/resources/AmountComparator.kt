/*
 * Orders items by amount, casting each to CanvasDecoration, so any other element type throws
 * ClassCastException.
 */
package expense.resources

import app.loading.CanvasDecoration

class AmountComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as CanvasDecoration).amount, (o2 as CanvasDecoration).amount)
}
