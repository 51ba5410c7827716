/*
 * Pairs a router class with a function that builds the matching Router.
 */
package app.cards.notauth2

import app.architect.Router
import kotlin.reflect.KClass

data class NotAuthenticatedCardsEmptyState(
    val routerClass: KClass<*>,
    val nodeBuilder: () -> Router
)
