/*
 * Keeps a locally stored alias onboarding status in step with the GraphQL service and exposes it
 * as a stream. Each write method sends one request through AliasApi. A transport failure becomes a
 * left error and GraphQL errors become a right list of messages. On success the stored row is
 * replaced inside a transaction. observeStatus reads that same table, so it re-emits what the
 * write methods store; every successful write deletes all rows before inserting, leaving exactly
 * one status row.
 */
package app.alias3

import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.data.services.payment.AliasOnboardingStatus
import app.db.AliasStatusDataTable
import app.db.AliasStatusTable
import authentication.lorsalin.DatabaseHolder
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.Query
import com.siimkinks.sqlitemagic.SELECT
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.left
import functional.right
import functional.toOptional
import network.GraphQlResult
import network.retryNetworkSingle
import payments2.AliasPaymentStatus
import payments2.ServicesPaymentRepository

class AliasRepository(private val aliasService: AliasApi): ServicesPaymentRepository {
    /**
     * Maps the first row of the status table to an Optional status; switchMap drops the previous
     * read whenever the observed query emits again, and an empty table yields Absent.
     */
    override fun observeStatus(): b40.o_2<Optional<AliasPaymentStatus>> {
        return b40.o_2.from((SELECT FROM AliasStatusDataTable.ALIAS_STATUS_DATA)
            .takeFirst()
            .observe()
            .switchMap { query -> observeAliasStatusData(query) })
    }

    /**
     * Refreshes the stored status from the server; any outcome other than Success leaves the table
     * untouched, and subtypes beyond the three handled throw inside flatMap, so the returned
     * stream fails instead of emitting a result.
     */
    override fun fetchServicesPayment(): b40.w_2<QueryResult> {
        return b40.w_2.from(aliasService.aliasStatusRequest()
            .retryNetworkSingle()
            .flatMap {
                when (it) {
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(left(it.cause))
                    )
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            right(it.errors.map { err -> err.message })
                        )
                    )
                    is GraphQlResult.Success -> Single.fromCallable {
                        // fromCallable defers the database write until subscription and reports an
                        // exception thrown there as an error of the returned stream.
                        val status = it.value.aliasOnboardingStatus

                        // Replace the stored status with the fetched one
                        DatabaseHolder.transaction {
                            AliasStatusTable.DeleteAliasStatusData.create().deleteAll()
                            AliasStatusTable.InsertAliasStatusData.create(status.toStatusInfo())
                                .insertWithResult()

                        }
                        QueryResult.Success
                    }
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }

    /**
     * The mutation only selects message on AliasCommandFailure, so a non-null message is read as a
     * server-side refusal and returned as a right error holding that one message.
     */
    override fun createAlias(iban: String, phoneNumber: String): b40.w_2<QueryResult> {
        return b40.w_2.from(aliasService.createAliasLinkRequest(iban, phoneNumber)
            .retryNetworkSingle()
            .flatMap {
                when (it) {
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(left(it.cause))
                    )
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            right(it.errors.map { err -> err.message })
                        )
                    )
                    is GraphQlResult.Success -> Single.fromCallable {
                        val response = it.value
                        if (response.message != null)
                            QueryResult.ErrorResult(right(listOf(response.message)))
                        else {
                            // The stored Completed status is built from the caller's arguments,
                            // not from the response, so observers see the new link without a
                            // further fetch.
                            val status = AliasOnboardingStatus.Completed(
                                iban = iban,
                                phoneNumber = phoneNumber
                            )

                            DatabaseHolder.transaction {
                                AliasStatusTable.DeleteAliasStatusData.create().deleteAll()
                                AliasStatusTable.InsertAliasStatusData.create(status.toStatusInfo())
                                    .insertWithResult()

                            }
                            QueryResult.Success
                        }
                    }
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }

    /**
     * Sends the delete-link mutation; on success the stored status becomes Eligible for the same
     * phone number and the IBAN is dropped, while refusals are handled as in createAlias.
     */
    override fun updateAlias(iban: String, phoneNumber: String): b40.w_2<QueryResult> {
        return b40.w_2.from(aliasService.deleteAliasLinkRequest(iban, phoneNumber)
            .retryNetworkSingle()
            .flatMap {
                when (it) {
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(left(it.cause))
                    )
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            right(it.errors.map { err -> err.message })
                        )
                    )
                    is GraphQlResult.Success -> Single.fromCallable {
                        val response = it.value
                        if (response.message != null)
                            QueryResult.ErrorResult(right(listOf(response.message)))
                        else {
                            val status = AliasOnboardingStatus.Eligible(phoneNumber)

                            DatabaseHolder.transaction {
                                AliasStatusTable.DeleteAliasStatusData.create().deleteAll()
                                AliasStatusTable.InsertAliasStatusData.create(status.toStatusInfo())
                                    .insertWithResult()

                            }
                            QueryResult.Success
                        }
                    }
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }

    companion object {
        /**
         * defaultIfEmpty emits Absent when the table has no row so the stream still emits, and
         * toObservable lets switchMap in observeStatus use the result.
         */
        private fun observeAliasStatusData(query: Query<AliasStatusData>) = query
            .run()
            .map { data -> data.toOptionalAliasStatus() }
            .defaultIfEmpty(Absent)
            .toObservable()

        /**
         * toAliasStatus throws for an UNKNOWN type or a missing required field, which ends the
         * stream built in observeStatus with an error.
         */
        private fun AliasStatusData.toOptionalAliasStatus() =
            toAliasStatus().toOptional()
    }
}
