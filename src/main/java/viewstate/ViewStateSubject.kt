package viewstate

import app.di.transactions2.TransactionRepository
import app.inject.bindings.TransactionRepositoryHolder

/**
 * The repository that the rewritten transaction details read a found transaction from, as the
 * search's router factory names it: the search's own results.
 */
class ViewStateSubject(repository: TransactionRepository) : TransactionRepositoryHolder(repository)
