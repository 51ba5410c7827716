/*
 * Turns a Boolean, which it ignores, into the wallet-precondition check's result as card-node
 * states, emitting something only when preconditions are unmet.
 */
package app.cards

import com.belleto.mobile.business.cards.CardsInteractorImpl
import com.belleto.mobile.business.cards.CardsInteractorImpl.CardsNodeState
import app.wallet4.WalletPreconditionResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class EligibilityFlatMapper(
    private val cardsInteractor: CardsInteractorImpl,
) : Function<Boolean, ObservableSource<out CardsNodeState>> {

    fun fetchEligibleCards(
        it: Boolean,
    ): ObservableSource<out CardsNodeState> =
        cardsInteractor.isWalletPreconditionsSatisfied.getStream()
            .flatMapObservable { evalResult ->
                when (evalResult) {
                    // Satisfied preconditions emit nothing and just complete; unmet ones emit a
                    // single ResolveWalletPreconditions carrying the list of preconditions that
                    // failed.
                    WalletPreconditionResult.Satisfied -> Observable.empty<CardsNodeState>()
                    is WalletPreconditionResult.NotSatisfied -> Observable.just(
                        CardsNodeState.ResolveWalletPreconditions(evalResult.notSatisfiedPreconditions))
                }
            }

    override fun apply(
        t: Boolean
    ): ObservableSource<out CardsNodeState> = fetchEligibleCards(t)
}
