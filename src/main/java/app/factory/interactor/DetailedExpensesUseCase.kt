package app.factory.interactor

import app.router.ResultMapper
import app.zenrivia.SplitCategoriesSource
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf

/**
 * Use Case to fetch detailed statement for the customer, including expenses
 * from existing pfm categories.
 *
 * **Note**: this interactor [ResultMapper] results depends upon:
 *  - [StatementRepository.getDetailedExpenses] - for fetching personal expenses and income
 *  - [SplitCategoriesSource.getCategoriesById] - for fetching all personal financial management categories
 *
 * @param statementRepository Repository to fetch statement information
 * @param pfmCategoryRepository Repository to fetch available pfm categories
 */
internal class DetailedExpensesUseCase(
      private val statementRepository: StatementRepository,
      private val pfmCategoryRepository: SplitCategoriesSource
) : ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>> {

    /**
     * Get the customer statement details, including total income, total expenses and expenses broken down by category.
     *
     * In case no statement is available, will return [Optional] [Absent].
     *
     * * **Note**: this interactor [ResultMapper] results depends upon:
     *  - [StatementRepository.getDetailedExpenses] - for fetching personal expenses and income
     *  - [SplitCategoriesSource.getCategoriesById] - for fetching all personal financial management categories
     *
     * @param input Customer identifier and time period
     * @return [Observable] containing [Optional] detailed expenses
     */
    override fun map(input: DetailedExpensesInput): Observable<Optional<EnrichedStatementDetailedExpenses>> {
        // combineLatest emits only after both sources have emitted at least once. After that it
        // emits again whenever either source emits, rebuilding the result from the latest pair.
        return Observables.combineLatest(
            statementRepository.getDetailedExpenses(input.customerId, input.period),
            pfmCategoryRepository.getCategoriesById()
        ) { detailedExpenses, mappedByCategory ->
            if (mappedByCategory.isNotEmpty()) {
                // Without a statement there is nothing to enrich, so the absence is passed
                // through.
                when (detailedExpenses) {
                    Absent -> Absent
                    is Some -> optionalOf(detailedExpenses.value.toEnrichedStatementDetailedExpenses(mappedByCategory))
                }
            } else {
                // An empty category map gives Absent even when a statement exists, instead of a
                // result where every category is null.
                Absent
            }
        }
    }
}
