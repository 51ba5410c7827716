/*
 * Turns a TransactionSource into a stream of EnrichedTransaction lists. It picks the repository
 * query by source kind, combines that query with the category lookup map, and attaches each
 * transaction's expense category.
 */
package app.payments.di

import app.overview4.EnrichedTransaction
import app.router.ResultMapper
import app.zenrivia.SplitCategoriesSource
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class TransactionSourceMapper(
  private val transactionRepository: TransactionRepository,
  private val pfmCategoryRepository: SplitCategoriesSource
) : ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>> {

  override fun map(source: TransactionSource): Observable<List<EnrichedTransaction>> {
    // combineLatest emits only once both streams have emitted, then re-maps the whole list
    // whenever either emits again. categoryId is parsed to Long to index the map, so a null id or
    // an absent key leaves expenseCategory null, and a non-numeric id throws NumberFormatException
    // inside the combiner. splitCategories is set to null for every transaction.
    return Observables.combineLatest(
        when (source) {
          is TransactionSource.ByAccount -> transactionRepository.loadTransactions(source.accountId)
          is TransactionSource.ByIds -> transactionRepository.loadTransactionsByIds(source.transactionIds)
        },
        pfmCategoryRepository.getCategoriesById()
    ) { transactions, categories ->
      transactions.map { transaction ->
        EnrichedTransaction(
            transaction = transaction,
            expenseCategory = transaction.categoryId?.toLong()?.let { id -> categories[id] },
            splitCategories = null
        )
      }
    }
  }
}
