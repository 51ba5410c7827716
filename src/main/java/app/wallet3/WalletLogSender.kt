/*
 * Loads one stored wallet log row by its local id and sends its payload and signature through
 * sendLog. Any reply that is not a clean success is mapped to a retryable error. schedulePayment
 * is the PaymentDelayAction entry point, and sendLogData wraps the network call plus mapSendResult
 * in the backoff retry. SignatureStore calls are delegated to the injected repository.
 */
package app.wallet3

import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import app.db.WalletLogTable.WALLET_LOG_DATA
import app.retry2.retryWithExponentialBackoff
import app.wallet4.PaymentDelayAction
import app.wallet4.SignatureStore
import com.belleto.mobile.data.wallet.WalletLogResponse
import functional.util.Log
import io.reactivex.Completable
import network.GraphQlResult
import network.applyRequestLogic

/**
 * Sends a locally stored wallet log to the backend, retrying with exponential backoff while the error is retryable.
 */
class WalletLogSender(
    private val walletLogService: WalletLogApi,
    private val localWalletLogRepository: SignatureStore
) : PaymentDelayAction, SignatureStore by localWalletLogRepository {

    /**
     * The query runs once, and only its first matching row is passed on to be sent.
     */
    override fun schedulePayment(id: Long): Completable =
        (SELECT FROM WALLET_LOG_DATA WHERE (WALLET_LOG_DATA.LOCAL_ID IS id))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .flatMapCompletable { sendLogData(id, it) }

    /**
     * The retry wraps the whole chain, so each attempt resubscribes and sends the request again.
     * It retries only errors matched by RetryableErrorMatcher, with the delay limit set to 300
     * seconds. Other errors end the Completable.
     */
    private fun sendLogData(
        id: Long,
        logData: WalletLogData
    ): Completable =
        logData
            .let { walletLogService.sendLog(it.payload, it.signature) }
            .applyRequestLogic()
            .flatMapCompletable { mapSendResult(id, it) }
            .retryWithExponentialBackoff(retryDelayLimitInSeconds = 300, retry = RetryableErrorMatcher)

    private fun mapSendResult(
        id: Long,
        result: GraphQlResult<WalletLogResponse>
    ): Completable {
        Log.d("WalletLog", "Sending log $id: $result")
        // Both a Success whose data carries an error and every non-Success result become
        // WalletLogRetryableError. This means backend-reported failures are retried as well.
        return if (result is GraphQlResult.Success && result.data.error == null) {
            Completable.complete()
        } else {
            Completable.error(WalletLogRetryableError)
        }
    }
}
