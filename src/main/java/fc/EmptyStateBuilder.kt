/*
 * Holds an optional empty state and, when a router is requested, passes it to the wrapped
 * component builder, builds the component and returns its router.
 */
package fc

import app.architect.Router
import app.architect.RouterProvider
import app.cards.notauth2.NotAuthenticatedCardsComponent
import app.cards.notauth2.NotAuthenticatedCardsEmptyState
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

class EmptyStateBuilder(
    private val componentBuilder: NotAuthenticatedCardsComponent.NotAuthenticatedCardsComponentBuilder
) : RouterProvider {

    override fun getRouter(): Router
        = componentBuilder.withEmptyState(emptyState)
            .build()
            .router

    /**
     * Starts Absent, so calling getRouter before withEmptyState passes an absent value.
     */
    private var emptyState: Optional<NotAuthenticatedCardsEmptyState> = Absent

    fun withEmptyState(emptyState: NotAuthenticatedCardsEmptyState): EmptyStateBuilder = this.apply {
        this.emptyState = optionalOf(emptyState)
    }

}
