package app.cards.googlepay2

import app.cards.Card
import app.di.transactions.ProvisionResult
import app.router.BaseView
import functional.util.Either

interface GooglePayOnboardingView : BaseView {
    fun showLoading()
    fun showRetry()
    fun hideLoading()
    fun showAccounts(cards: List<Card>)
    /**
     * Left carries an unexpected Throwable and Right carries a known FailReason.
     */
    fun showResult(result: Either<Throwable, ProvisionResult.FailReason>)

    /** showAccounts under the name the Google Pay onboarding's interactor calls it by. */
    fun toCardSelection(cards: List<Card>) = showAccounts(cards)
}
