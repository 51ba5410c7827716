/*
 * Wraps the payments TransactionRepository behind the transactions2 TransactionRepository
 * interface, converting its results through o_2.from and w_2.from. Transaction and category reads
 * are forwarded as they are. updateCategory stores TransactionsViewMode.DETAILED for the given
 * customer and transaction instead of editing a category.
 */
package transaction.overview

import app.di.transactions2.TransactionRepository
import app.payments.di.TransactionsViewMode
import app.zenrivia.SplitCategory
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.overview.Transaction
import functional.util.Optional
import functional.util.QueryResult

class DetailedTransactionRepository(private val transactionRepository: app.payments.di.TransactionRepository) :
  TransactionRepository {
  override fun getTransaction(transactionId: String): o_2<Optional<Transaction>> {
    return b40.o_2.from(transactionRepository.observeTransaction(transactionId))
  }

  override fun getTransactionCategories(transactionId: String): o_2<List<SplitCategory>> {
    return b40.o_2.from(transactionRepository.loadCategories(transactionId))
  }

  /**
   * This is the only call that sets DETAILED rather than COMBINED.
   */
  override fun updateCategory(customerId: String, transactionId: String): w_2<QueryResult> {
    return b40.w_2.from(transactionRepository
      .setViewMode(customerId, transactionId, TransactionsViewMode.DETAILED))
  }
}
