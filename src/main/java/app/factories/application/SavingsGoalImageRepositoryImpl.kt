/*
 * Stores one savings goal image path per account in a local SQLite table and pairs remote savings
 * operations (withdrawal, roundup toggling, goal edits) with matching local account updates. Each
 * network call is retried with retryNetworkSingle and then passed to a private mapper. The mapper
 * turns any non-success GraphQL result into an error Single. On success it runs a Callable that
 * reads the response's payload and error fields and, for roundup and goal changes, updates
 * ACCOUNT_DATA inside a transaction. Image reads are observed queries whose rows become file Uris,
 * and image writes run on the io scheduler.
 */
package app.factories.application

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.siimkinks.sqlitemagic.AND
import app.db.AccountDataTable.ACCOUNT_DATA
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IN
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.Query
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SET
import com.siimkinks.sqlitemagic.SavingsGoalImageDataTable.SAVINGS_GOAL_IMAGE_DATA
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.siimkinks.sqlitemagic.WHERE
import com.belleto.mobile.data.overview.saving.DisableRoundupResponse
import com.belleto.mobile.data.overview.saving.EnableRoundupResponse
import com.belleto.mobile.data.overview.saving.SavingsEditGoalResponse
import com.belleto.mobile.data.overview.saving.SavingsWithdrawResponse
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.optionalOf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.Callable
import app.domain.UrlComponents
import network.GraphQlResult
import network.retryNetworkSingle
import network.toQueryNetworkErrorSingle
import app.locale.Country
import app.locale.LanguageRepository
import app.external.ExternalActions
import app.external.UriFileResolver

/**
 * Implements ExternalActions by combining the GraphQL savings service, the country setting from
 * LanguageRepository and UriFileResolver for turning a picked image Uri into a stored path.
 */
class SavingsGoalImageRepositoryImpl(
    private val savingsService: SavingsGraphQlApi,
    private val appPreferenceRepository: LanguageRepository,
    private val localFileRepository: UriFileResolver
) : ExternalActions {

    /**
     * Builds a pick intent over the shared external images collection and adds the read Uri
     * permission flag to it.
     */
    override fun createIntent(): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    /**
     * Calls withdraw on the savings service; a payload in the response gives QuerySuccess with no
     * local database write.
     */
    override fun sendPayment(accountId: String, amount: BigDecimal): Single<QueryResult> =
            savingsService.withdraw(accountId, amount)
                    .retryNetworkSingle()
                    .flatMap(WithdrawResultMapper())

    /**
     * observe() re-emits the query as the table changes, and switchMap abandons the previous run
     * when a newer emission arrives, so subscribers get a fresh account-to-Uri map after each
     * change.
     */
    override fun getImages(accountIds: List<String>): Observable<Map<String, Uri>> =
            (SELECT
                    FROM SAVINGS_GOAL_IMAGE_DATA
                    WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IN accountIds))
                    .observe()
                    .switchMap(::mapImageDataQuery)

    /**
     * takeFirst limits the result to one path column. No matching row ends as Absent rather than
     * as an empty stream.
     */
    override fun getImageUri(accountId: String): Observable<Optional<Uri>> =
            (SELECT
                    COLUMN SAVINGS_GOAL_IMAGE_DATA.IMAGE_PATH
                    FROM SAVINGS_GOAL_IMAGE_DATA
                    WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IS accountId))
                    .takeFirst()
                    .observe()
                    .switchMap(::mapImagePathQuery)

    /**
     * Calls disableRoundup; on a success payload the mapper clears IS_ROUNDUP_ENABLED for this
     * account locally.
     */
    override fun fetchPaymentDetails(accountId: String): Single<QueryResult> =
            savingsService.disableRoundup(accountId)
                    .retryNetworkSingle()
                    .flatMap(DisableRoundupResultMapper(accountId))

    /**
     * fromAction defers the copy and table rewrite until subscription on the io scheduler, and any
     * exception thrown by replaceGoalImage reaches the subscriber as onError.
     */
    override fun saveFile(accountId: String, imageUri: Uri): Completable =
            Completable.fromAction { replaceGoalImage(imageUri, accountId) }
                    .subscribeOn(Schedulers.io())

    /**
     * EE and LV share one path and LT has its own. Country.UNKNOWN throws, so this must only be
     * called once a supported country is set.
     */
    override fun getNavigation(): UrlComponents = UrlComponents(
        path = when (appPreferenceRepository.getCountry()) {
            Country.EE,
            Country.LV -> "private/investor/deposits/my"
            Country.LT -> "private/investor/deposits/myDeposits"
            Country.UNKNOWN -> throw IllegalStateException("Deposit agreements path only known for EE, LV and LT")
        }
    )

    /**
     * customerId goes to the mapper so roundup can be cleared on the customer's other accounts
     * before it is set on this one.
     */
    override fun cancelPayment(accountId: String, customerId: String): Single<QueryResult> =
        savingsService.enableRoundup(accountId)
                .retryNetworkSingle()
                .flatMap(EnableRoundupResultMapper(customerId, accountId))

    override fun createPayment(accountId: String, description: String?, amount: BigDecimal?): Single<QueryResult> {
        // Strips every double quote and backslash, then maps an empty result to null. For example
        // a"b\c becomes abc, a description made only of quotes becomes null, and a null
        // description stays null.
        val goalDescription = description?.replace("\"", "")?.replace("\\", "")?.takeIf(String::isNotEmpty)

        // The same sanitized description and the possibly null amount go to both the server and
        // the local update. A null value therefore overwrites the stored column with null.
        return savingsService.editGoal(accountId, goalDescription, amount)
                .retryNetworkSingle()
                .flatMap(EditGoalResultMapper(goalDescription, amount, accountId))
    }

    /**
     * Runs clearGoalImage on the io scheduler; subscribers only learn of completion or a thrown
     * error.
     */
    override fun openLink(accountId: String): Completable =
             Completable.fromCallable { clearGoalImage(accountId) }.subscribeOn(Schedulers.io())

    @Throws(IOException::class)
    private fun replaceGoalImage(imageUri: Uri, accountId: String) {
        // The path is resolved before the transaction opens, so an IOException here leaves the
        // table untouched.
        val persistedFilePath = localFileRepository.readFileName(imageUri)
        val transaction = SqliteMagic.newTransaction()

        try {
            // Looks up the account's current path inside the same transaction as the delete and
            // insert that follow.
            val existingFile = (SELECT
                    COLUMN SAVINGS_GOAL_IMAGE_DATA.IMAGE_PATH
                    FROM SAVINGS_GOAL_IMAGE_DATA
                    WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IS accountId))
                    .takeFirst()
                    .execute()

            existingFile?.let(localFileRepository::canOpen)

            (DELETE
                    FROM SAVINGS_GOAL_IMAGE_DATA
                    WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IS accountId))
                    .execute()

            // Delete followed by insert leaves exactly one row for the account from this method,
            // whatever was there before.
            SavingsGoalImageData(accountId = accountId, imagePath = persistedFilePath).insert().execute()
            // The transaction is marked successful only after every step completes. Otherwise
            // end() in the finally block discards the delete and insert together.
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Unlike replaceGoalImage, these steps run without a transaction. Deleting the row makes
     * getImageUri emit Absent on its next emission.
     */
    private fun clearGoalImage(accountId: String) {
        val existingImage = (SELECT
                COLUMN SAVINGS_GOAL_IMAGE_DATA.IMAGE_PATH
                FROM SAVINGS_GOAL_IMAGE_DATA
                WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IS accountId))
                .takeFirst()
                .execute()

        existingImage?.let(localFileRepository::canOpen)

        (DELETE
                FROM SAVINGS_GOAL_IMAGE_DATA
                WHERE (SAVINGS_GOAL_IMAGE_DATA.ACCOUNT_ID IS accountId))
                .execute()
    }

    /**
     * Used by fetchPaymentDetails. It forwards network failures and defers the local update into a
     * Callable.
     */
    private class DisableRoundupResultMapper<T>(
            private val accountId: String) : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        /**
         * Only GraphQlResult.Success reaches the Callable, which is what makes its unchecked cast
         * hold.
         */
        override fun apply(t: GraphQlResult<T>): SingleSource<out QueryResult> {
            return when (t) {
                is GraphQlResult.Success -> Single.fromCallable(DisableRoundupCall(t, accountId))
                else -> t.toQueryNetworkErrorSingle()
            }
        }

        private class DisableRoundupCall<T>(
                private val result: GraphQlResult<T>,
                private val accountId: String) : Callable<QueryResult> {

            /**
             * The value is cast to DisableRoundupResponse. A different type throws inside
             * fromCallable and reaches the subscriber as an error Single.
             */
            override fun call(): QueryResult = ((result as GraphQlResult.Success<*>).value as DisableRoundupResponse).let { r ->
                when {
                    // Payload is checked first, so a response carrying both payload and error
                    // counts as success.
                    r.payload != null -> SqliteMagic.newTransaction().let { te ->
                        try {
                            (UPDATE
                                    TABLE ACCOUNT_DATA
                                    SET (ACCOUNT_DATA.IS_ROUNDUP_ENABLED to false)
                                    WHERE (ACCOUNT_DATA.ACCOUNT_ID IS accountId))
                                    .execute()

                            te.markSuccessful()
                        } finally {
                            te.end()
                        }

                        QuerySuccess
                    }
                    // Reached only when payload is null and error is set; the server error is
                    // converted to a query error instead of being thrown.
                    r.error != null -> ErrorResult(r.error!!.toQueryError())
                    else -> throw IllegalStateException("Invalid response data")
                }
            }
        }
    }

    /**
     * After a success payload, at most one of the customer's accounts keeps IS_ROUNDUP_ENABLED
     * true in the local table.
     */
    private class EnableRoundupResultMapper<T>(
            private val customerId: String,
            private val accountId: String) : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        override fun apply(t: GraphQlResult<T>): SingleSource<out QueryResult> {
            return when (t) {
                is GraphQlResult.Success -> Single.fromCallable(EnableRoundupCall(t, customerId, accountId))
                else -> t.toQueryNetworkErrorSingle()
            }
        }

        private class EnableRoundupCall<T>(
                private val result: GraphQlResult<T>,
                private val customerId: String,
                private val accountId: String) : Callable<QueryResult> {

            override fun call(): QueryResult = ((result as GraphQlResult.Success<*>).value as EnableRoundupResponse).let { r ->
                when {
                    // Both updates share one transaction, so either both are written or neither
                    // is.
                    r.payload != null -> SqliteMagic.newTransaction().let { te ->
                        try {
                            // Turn roundup off on the customer's other accounts before enabling it on this one
                            (UPDATE
                                    TABLE ACCOUNT_DATA
                                    SET (ACCOUNT_DATA.IS_ROUNDUP_ENABLED to false)
                                    WHERE ((ACCOUNT_DATA.CUSTOMER_ID IS customerId)
                                            AND (ACCOUNT_DATA.IS_ROUNDUP_ENABLED IS true)))
                                    .execute()

                            (UPDATE
                                    TABLE ACCOUNT_DATA
                                    SET (ACCOUNT_DATA.IS_ROUNDUP_ENABLED to true)
                                    WHERE (ACCOUNT_DATA.ACCOUNT_ID IS accountId))
                                    .execute()

                            te.markSuccessful()
                        } finally {
                            te.end()
                        }

                        QuerySuccess
                    }
                    r.error != null -> ErrorResult(r.error!!.toQueryError())
                    else -> throw IllegalStateException("Invalid response data")
                }
            }
        }
    }

    /**
     * Carries the sanitized description and amount from createPayment so the local row matches
     * exactly what was sent.
     */
    private class EditGoalResultMapper<T>(
            private val description: String?,
            private val amount: BigDecimal?,
            private val accountId: String) : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        override fun apply(t: GraphQlResult<T>): SingleSource<out QueryResult> {
            return when (t) {
                is GraphQlResult.Success -> Single.fromCallable(EditGoalCall(t, description, amount, accountId))
                else -> t.toQueryNetworkErrorSingle()
            }
        }

        private class EditGoalCall<T>(
                private val result: GraphQlResult<T>,
                private val description: String?,
                private val amount: BigDecimal?,
                private val accountId: String) : Callable<QueryResult> {

            override fun call(): QueryResult = ((result as GraphQlResult.Success<*>).value as SavingsEditGoalResponse).let { r ->
                when {
                    // One UPDATE sets both goal columns for the account, including nulls.
                    r.payload != null -> SqliteMagic.newTransaction().let { te ->
                        try {
                            (UPDATE
                                    TABLE ACCOUNT_DATA
                                    SET (ACCOUNT_DATA.SAVINGS_GOAL_DESCRIPTION to description)
                                    SET (ACCOUNT_DATA.SAVINGS_GOAL_AMOUNT to amount)
                                    WHERE (ACCOUNT_DATA.ACCOUNT_ID IS accountId))
                                    .execute()

                            te.markSuccessful()
                        } finally {
                            te.end()
                        }

                        QuerySuccess
                    }
                    r.error != null -> ErrorResult(r.error!!.toQueryError())
                    else -> throw IllegalStateException("Invalid response data")
                }
            }
        }
    }

    /**
     * Withdrawal has no local side effect; only the response shape decides the result.
     */
    private class WithdrawResultMapper<T> : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        override fun apply(t: GraphQlResult<T>): SingleSource<out QueryResult> {
            return when (t) {
                is GraphQlResult.Success -> Single.fromCallable(WithdrawCall(t))
                else -> t.toQueryNetworkErrorSingle()
            }
        }

        private class WithdrawCall<T>(private val result: GraphQlResult<T>) : Callable<QueryResult> {

            override fun call(): QueryResult = ((result as GraphQlResult.Success<*>).value as SavingsWithdrawResponse).let { r ->
                when {
                    // A payload means success. An error gives ErrorResult, and a response with
                    // neither throws, which reaches the subscriber as an error.
                    r.payload != null -> QuerySuccess
                    r.error != null -> ErrorResult(r.error!!.toQueryError())
                    else -> throw IllegalStateException("Invalid response data")
                }
            }
        }
    }
}

/**
 * run() gives the query's rows. An empty result becomes an empty map, so subscribers always
 * receive a value for each table change.
 */
private fun mapImageDataQuery(query: Query<List<SavingsGoalImageData>>): Observable<Map<String, Uri>> =
        query.run().map(::toImageUriMap).defaultIfEmpty(mapOf()).toObservable()

private fun toImageUriMap(goalImageDatas: List<SavingsGoalImageData>): Map<String, Uri> {
    // Each stored path becomes a file Uri keyed by account id; if an account id appears twice, the
    // later row wins.
    return goalImageDatas.associate { it.accountId to Uri.fromFile(File(it.imagePath)) }
}

/**
 * A missing row yields Absent, keeping the stream non-empty for getImageUri.
 */
private fun mapImagePathQuery(query: Query<String>): Observable<out Optional<Uri>> =
        query.run().map(::toImageUri).defaultIfEmpty(Absent).toObservable()

/**
 * Wraps the file Uri for a stored path in an Optional.
 */
private fun toImageUri(path: String): Optional<Uri> = optionalOf(Uri.fromFile(File(path)))
