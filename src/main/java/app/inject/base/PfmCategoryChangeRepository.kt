/*
 * Sends a category change for one transaction and turns the GraphQL outcome into a QueryResult,
 * wrapped with b40.w_2.from. The request is retried through retryNetworkSingle. A Success becomes
 * QuerySuccess, Errors become message strings on the right side and a Failure puts its cause on
 * the left.
 */
package app.inject.base

import app.factory.pfmupdatecategory.StatementRepository
import com.belleto.mobile.data.overview.pfm.update.PfmUpdateCategoryResponse
import functional.util.QueryResult
import functional.util.doNothing
import functional.util.left
import functional.util.right
import io.reactivex.Single
import network.GraphQlResult
import network.retryNetworkSingle

class PfmCategoryChangeRepository(
    private val pfmCategoryChangeService: PfmCategoryChangeService
) : StatementRepository {

    override fun fetchStatement(
        transactionId: String,
        newCategoryId: Long
    ): b40.w_2<QueryResult> {

        // Because this callback does nothing, the Success payload is dropped and only QuerySuccess
        // is emitted.
        val onSuccess: (PfmUpdateCategoryResponse?) -> Unit = doNothing()

        // Any other GraphQlResult kind makes the flatMap throw, so the Single fails instead of
        // emitting a QueryResult.
        return b40.w_2.from(pfmCategoryChangeService
            .sendUpdateCategoryRequest(transactionId, newCategoryId)
            .retryNetworkSingle()
            .flatMap { result ->
                when (result) {
                    is GraphQlResult.Success -> Single.fromCallable { onSuccess(result.value); QueryResult.QuerySuccess }
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(right(result.errors.map { it.message }))
                    )
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(left(result.cause))
                    )
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }
}
