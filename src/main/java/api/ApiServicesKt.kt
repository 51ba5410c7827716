/*
 * Builds the transaction service implementation from a supplied Retrofit instance.
 */
package api

import retrofit2.Retrofit
import transaction.overview.TransactionService

internal fun provideApi(retrofit: Retrofit): TransactionService = retrofit.create(TransactionService::class.java)
