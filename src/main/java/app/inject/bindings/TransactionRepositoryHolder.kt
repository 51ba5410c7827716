/*
 * Wraps one TransactionRepository so it can be passed as its own type.
 */
package app.inject.bindings

import app.di.transactions2.TransactionRepository

open class TransactionRepositoryHolder(val singleTransactionRepository: TransactionRepository)
