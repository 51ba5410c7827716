/*
 * Watches a customer's loan offers and reduces each emitted list to its first offer of type
 * SMALL_LOAN, wrapped as an Optional.
 */
package app.di.cards2

import app.router.ResultMapper
import com.belleto.mobile.business.services.loan.LoanOfferType
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.Observable

/**
 * Observes the customer's first small loan offer, if there is one.
 */
class SmallLoanOfferObserver(
    private val loanOffersRepository: LoanOffersRepository
) : ResultMapper<String, Observable<Optional<LoanOffer>>> {

    override fun map(customerId: String): Observable<Optional<LoanOffer>> {
        return loanOffersRepository
            .observeLoanOffers(customerId)
            .map { loanOffers ->
                loanOffers
                    .firstOrNull { it.type == LoanOfferType.SMALL_LOAN }
                    .toOptional()
            }
    }
}
