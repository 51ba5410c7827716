/*
 * Manages the digitized tokens of one card for a token screen. A single repository stream of that
 * card's tokens is built once and shared by every observer and every toggle. Toggle and delete
 * requests do not call the repository themselves. Instead they push a TokenModificationAction into
 * a relay exposed by observeTokenActions, and performTokenAction turns such an action into the
 * matching repository call. Renewal goes straight to the repository by cardId, and a refresh
 * request is passed on to the listener.
 */
package com.belleto.mobile.business.cards.token

import io.reactivex.Observable
import io.reactivex.Single
import app.replay.replayingShare
import app.cards.googlepay.CardTokenRepository
import app.cards.googlepay.CardsRefreshListener
import app.cards.googlepay.CardsView
import app.cards.googlepay.DigitizedToken
import app.cards.googlepay.GooglePayTokensView
import app.cards.googlepay.TokenModificationAction
import functional.util.QueryResult
import functional.util.subscribeBy
import app.pubsub.PublishRelay
import app.router.RouterInteractor

internal class TokenControlInteractorImpl(
    private val cardId: String,
    private val listener: CardsRefreshListener,
    private val tokenControlRepository: CardTokenRepository
) : RouterInteractor<GooglePayTokensView>(), CardsView {

    /**
     * Built once per interactor, so observers and toggles all read this same stream for cardId.
     */
    private val tokensStream: Observable<List<DigitizedToken>> = tokenControlRepository
        .observeDigitizedTokens(cardId)
        .replayingShare()

    private val actionsRelay = PublishRelay.create<TokenModificationAction>()

    override fun observeDigitizedTokens(): Observable<List<DigitizedToken>> {
        return tokensStream
    }

    override fun observeTokenActions(): Observable<TokenModificationAction> {
        return actionsRelay
    }

    override fun performTokenAction(action: TokenModificationAction): Single<QueryResult> {
        // The action's status is the target state: ACTIVE unsuspends, SUSPENDED suspends and
        // DELETED removes. UNMAPPED and UNKNOWN throw IllegalStateException at once, before any
        // Single is returned.
        return when (action.status) {
            DigitizedTokenStatus.ACTIVE -> tokenControlRepository.unsuspendToken(action.tokenUniqueReference)
            DigitizedTokenStatus.SUSPENDED -> tokenControlRepository.suspendToken(action.tokenUniqueReference)
            DigitizedTokenStatus.DELETED -> tokenControlRepository.removeToken(action.tokenUniqueReference)
            DigitizedTokenStatus.UNMAPPED,
            DigitizedTokenStatus.UNKNOWN -> {
                throw IllegalStateException("Invalid status provided for executing token modification")
            }
        }
    }

    override fun toggleTokenSuspended(tokenUniqueReference: String) {
        // Reads only the first emitted token list and finds the token by reference. It then emits
        // an action for the opposite state, so an ACTIVE token yields SUSPENDED and a SUSPENDED
        // one yields ACTIVE. An unknown reference emits nothing, and a token in any other state
        // throws inside onNext.
        tokensStream
            .take(1)
            .subscribeBy(onNext = { list ->
                val token = list.find { it.tokenUniqueReference == tokenUniqueReference }
                if (token != null) {
                    val newStatus = when (token.status) {
                        DigitizedTokenStatus.ACTIVE -> DigitizedTokenStatus.SUSPENDED
                        DigitizedTokenStatus.SUSPENDED -> DigitizedTokenStatus.ACTIVE
                        DigitizedTokenStatus.DELETED,
                        DigitizedTokenStatus.UNMAPPED,
                        DigitizedTokenStatus.UNKNOWN -> throw IllegalStateException(
                            "Suspended status cannot be toggled for token with currently invalid status: ${token.status}"
                        )
                    }
                    actionsRelay.accept(TokenModificationAction(tokenUniqueReference, newStatus))
                }
            })
            .untilInteractorDeactivated()
    }

    override fun queryTokens(): Single<QueryResult> {
        return tokenControlRepository.renewToken(cardId)
    }

    override fun deleteToken(tokenUniqueReference: String) {
        // The route is refreshed on every verification outcome, but a DELETED action is emitted
        // only when the result is exactly true, so false or null leaves the token untouched.
        route().verifyDevice { verifyDeviceResult ->
            route().refresh()
            if (verifyDeviceResult == true) {
                actionsRelay.accept(TokenModificationAction(tokenUniqueReference, DigitizedTokenStatus.DELETED))
            }
        }
    }

    override fun refreshTokens() {
        listener.onRefresh()
    }
}
