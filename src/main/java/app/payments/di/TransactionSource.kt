package app.payments.di

/**
 * Whose transactions a list shows: one account's (the detailed overview) or those of several
 * accounts together (the combined overview), as TransactionSourceMapper loads them.
 */
sealed class TransactionSource {

    data class ByAccount(val accountId: String) : TransactionSource()

    data class ByIds(val transactionIds: List<String>) : TransactionSource()
}
