/*
 * Strategies that each give a RecyclerView decoration a predicate. The predicate takes an item
 * position, the last position and the adapter, and answers whether a divider follows that item.
 * Each object strategy returns the same single predicate instance on every predicate() call. The
 * companion offers ViewTypesStrategy and AdapterDrivenStrategy under other names.
 */
package app.loader

import androidx.recyclerview.widget.RecyclerView

sealed class DividerStrategy {

    abstract fun predicate(): (Int, Int, RecyclerView.Adapter<*>) -> Boolean

    companion object {
        /** ViewTypesStrategy as the contact lists give it: the view types without a divider. */
        fun ByViewType(viewTypes: IntArray): DividerStrategy = ViewTypesStrategy(*viewTypes)

        /** The list plug-ins' strategy: their adapter says where a divider goes. */
        val Default: DividerStrategy get() = AdapterDrivenStrategy
    }

    object SameTypeNextStrategy : DividerStrategy() {
        override fun predicate(): (Int, Int, RecyclerView.Adapter<*>) -> Boolean = SameTypeNextPredicate
    }

    object SameTypeNextPredicate : (Int, Int, RecyclerView.Adapter<*>) -> Boolean {
        /**
         * For the last item, position equals lastPosition, so the check stops before reading
         * position + 1, which would be out of range. Example: with view types [1, 1, 2], position
         * 0 gives true and position 1 gives false.
         */
        override fun invoke(
            position: Int,
            lastPosition: Int,
            adapter: RecyclerView.Adapter<*>
        ): Boolean {
            // Is not the last item and the next item has the same view type.
            return position < lastPosition && adapter.getItemViewType(position + 1) == adapter.getItemViewType(
                position
            )
        }
    }

    object AdapterDrivenStrategy : DividerStrategy() {
        override fun predicate(): (Int, Int, RecyclerView.Adapter<*>) -> Boolean = AdapterDrivenPredicate
    }

    object AdapterDrivenPredicate : (Int, Int, RecyclerView.Adapter<*>) -> Boolean {
        /**
         * An adapter that does not implement DividerSupportingAdapter makes the cast yield null.
         * This becomes an IllegalStateException at the first decorated item, not when the strategy
         * is built.
         */
        override fun invoke(
            position: Int,
            lastPosition: Int,
            adapter: RecyclerView.Adapter<*>
        ): Boolean {
            // Will blow up if used with incompatible adapter.
            return (adapter as? DividerSupportingAdapter)?.hasDividerAt(position)
                ?: throw IllegalStateException("Adapter driven strategy can only be used with DividerSupportingAdapter")
        }
    }

    object AlwaysStrategy : DividerStrategy() {
        override fun predicate(): (Int, Int, RecyclerView.Adapter<*>) -> Boolean = AlwaysPredicate
    }

    object AlwaysPredicate : (Int, Int, RecyclerView.Adapter<*>) -> Boolean {
        override fun invoke(
            position: Int,
            lastPosition: Int,
            adapter: RecyclerView.Adapter<*>
        ): Boolean {
            // Every argument is ignored, so the last item also gets a divider unless the
            // decoration skips it.
            return true
        }
    }

    class ViewTypesStrategy(vararg viewTypes: Int) : DividerStrategy() {
        /**
         * Converting to a set drops duplicate view types.
         */
        private val viewTypes = viewTypes.toSet()
        /**
         * Built once, so every predicate() call returns this same matcher.
         */
        private val matcher = ViewTypesPredicate(this.viewTypes)

        override fun predicate(): (Int, Int, RecyclerView.Adapter<*>) -> Boolean {
            return matcher
        }

        class ViewTypesPredicate(private val viewTypes: Set<Int>) : (Int, Int, RecyclerView.Adapter<*>) -> Boolean {
            override fun invoke(
                position: Int,
                lastPosition: Int,
                adapter: RecyclerView.Adapter<*>
            ): Boolean {
                // The listed types are the ones excluded. With viewTypes {3}, an item of type 3
                // gets no divider and every other item does, the last included.
                return !viewTypes.contains(adapter.getItemViewType(position))
            }
        }
    }
}
