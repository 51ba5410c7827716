/*
 * Turns a chosen loan offer into the URL components that the repository returns for requesting it.
 * The offer is passed through unchanged, and nothing is added to the repository's Single.
 */
package app.di.cards2

import app.domain.UrlComponents
import app.router.ResultMapper
import io.reactivex.Single

/**
 * Requests the given [LoanOffer] from the [LoanOffersRepository].
 */
class LoanOfferUseCase(
    private val loanOffersRepository: LoanOffersRepository
) : ResultMapper<LoanOffer, Single<UrlComponents>> {

    override fun map(loanOffer: LoanOffer): Single<UrlComponents> {
        return loanOffersRepository.requestLoanOffer(loanOffer)
    }
}
