/*
 * Exposes two Flow listeners of the not-authenticated cards interactor and decides which router
 * class and router builder to use. The choice rests on an optional empty state: when it is Absent,
 * defaults apply, and when it is Some, its own values win.
 */
@file:JvmName("NotAuthenticatedCardsKt")

package app.cards.notauth2

import app.architect.Router
import app.confirmation.Flow
import app.cards.presenter.CardsRouter
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl
import factories.beta.EmptyCardsComponent
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import kotlin.reflect.KClass

internal fun getPrimaryCardsState(interactor: NotAuthenticatedCardsInteractorImpl): Flow {
    return interactor.walletRouterListener
}

internal fun getSecondaryCardsState(interactor: NotAuthenticatedCardsInteractorImpl): Flow {
    return interactor.cardsRouterListener
}

/**
 * Absent falls back to CardsRouter::class; Some returns the router class carried inside the empty
 * state.
 */
internal fun createRouterClass(emptyState: Optional<NotAuthenticatedCardsEmptyState>): KClass<*> {
    return when (emptyState) {
        Absent -> {
            CardsRouter::class
        }
        is Some<NotAuthenticatedCardsEmptyState> -> {
            emptyState.value.routerClass
        }
    }
}

/**
 * Absent yields a bound reference to the EmptyCardsComponent's build, so no Router exists until
 * the returned function is invoked; Some hands back the supplied builder unchanged.
 */
internal fun createNodeBuilder(
    emptyState: Optional<NotAuthenticatedCardsEmptyState>,
    notAuthEmptyCardsBuilder: EmptyCardsComponent
): () -> Router {
    return when (emptyState) {
        Absent -> {
            notAuthEmptyCardsBuilder::build
        }
        is Some<NotAuthenticatedCardsEmptyState> -> {
            emptyState.value.nodeBuilder
        }
    }
}
