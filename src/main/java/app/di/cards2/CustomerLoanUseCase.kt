/*
 * Turns a customer id into that customer's loan details query. It hands the id straight to the
 * repository and adds no mapping, caching or error handling.
 */
package app.di.cards2

import app.router.ResultMapper
import functional.util.QueryResult
import io.reactivex.Single

/**
 * Retrieves loan details.
 */
class CustomerLoanUseCase(
    private val loanOffersRepository: LoanOffersRepository
) : ResultMapper<String, Single<QueryResult>> {

    override fun map(customerId: String): Single<QueryResult> {
        return loanOffersRepository.getLoanDetails(customerId)
    }
}
