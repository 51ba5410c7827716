/*
 * Supplies the cards navigation item details and turns an EmptyStateBuilder into a Router factory
 * function.
 */
package app.cards.notauth2

import app.architect.Router
import app.factories.CardsFeature
import app.factories.core.NavigationItemDetails
import fc.EmptyStateBuilder

class NotAuthenticatedCardsModule {

    fun getPluginInfo(): NavigationItemDetails {
        return CardsFeature
    }

    /**
     * The bound reference defers build until the caller invokes the function.
     */
    fun createNodeBuilder(builder: EmptyStateBuilder): () -> Router {
        return builder::build
    }
}
