/*
 * Two display modes passed to TransactionRepository.setViewMode for a transaction.
 */
package app.payments.di

enum class TransactionsViewMode {
  DETAILED, COMBINED
}
