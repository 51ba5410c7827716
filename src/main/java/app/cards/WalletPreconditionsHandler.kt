/*
 * Checks wallet preconditions for a view and an action text. It shows the action as a message when
 * they are satisfied, or the unmet preconditions as cards otherwise.
 */
package app.cards

import app.router.ResultMapper
import app.router.StreamProvider
import app.wallet4.WalletPreconditionResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import common.subscribeSafely

class WalletPreconditionsHandler(
    private val isWalletPreconditionsSatisfied: StreamProvider<Single<WalletPreconditionResult>>
) : ResultMapper<Pair<WalletView, String>, Disposable> {

    override fun map(t: Pair<WalletView, String>): Disposable = handlePair(t)

    private fun handlePair(pair: Pair<WalletView, String>): Disposable {
        val (walletView, action) = pair
        // Each call starts a fresh subscription to the check, and the returned Disposable belongs
        // to the caller; disposing it before the result arrives keeps the view from being called.
        return isWalletPreconditionsSatisfied.getStream()
            .subscribeSafely { result ->
                if (result == WalletPreconditionResult.Satisfied)
                    walletView.showMessage(action)
                else if (result is WalletPreconditionResult.NotSatisfied)
                    walletView.showCards(result.notSatisfiedPreconditions)
            }
    }
}
