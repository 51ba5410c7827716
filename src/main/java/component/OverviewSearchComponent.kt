package component

import app.architect.Router
import app.factory.search.Refreshable

/**
 * The overview search's component (the search that the statement opens when the rewritten search
 * is off): OverviewSearchBuilder builds it with the node that is told when the search closes.
 */
interface OverviewSearchComponent {

    fun router(): Router

    interface ComponentBuilder {

        fun listener(listener: Refreshable): ComponentBuilder

        fun build(): OverviewSearchComponent
    }
}
