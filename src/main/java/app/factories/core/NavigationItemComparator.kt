/*
 * Orders navigation items by ascending order value; items with equal order values compare as zero.
 */
package app.factories.core

class NavigationItemComparator : Comparator<NavigationItemDetails> {

    override fun compare(left: NavigationItemDetails, right: NavigationItemDetails): Int {
        return left.order.compareTo(right.order)
    }

}
