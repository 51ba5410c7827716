package transaction.overview

/** The transaction queries' Retrofit service (TransactionApi) under the name its users give it. */
typealias TransactionService = TransactionApi
