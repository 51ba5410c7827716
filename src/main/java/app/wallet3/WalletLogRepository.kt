/*
 * Signature store backed by the WALLET_LOG_DATA table. persist serializes a PaymentEvent to JSON
 * with Moshi, optionally signs it through the crypto service, and inserts a row on the io
 * scheduler. observeLatestTimestamp and deleteOlderThan work on rows by LOCAL_ID.
 */
package app.wallet3

import app.crypto.CryptoService
import app.wallet4.PaymentEvent
import app.wallet4.SignatureStore
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.ORDER_BY
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import app.db.WalletLogTable.WALLET_LOG_DATA
import com.siimkinks.sqlitemagic.insert
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.wallet.WalletLogPayload
import functional.util.Absent
import functional.util.Optional
import functional.util.getOrElse
import functional.util.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.security.Signature

class WalletLogRepository(
    private val jsonMapper: Moshi,
    private val cryptoRepository: CryptoService
) : SignatureStore {

    /**
     * Emits the LOCAL_ID of the row with the smallest CREATED value, or Absent when the table is
     * empty; the query is re-run each time observe() emits, and repeats of the same value are
     * dropped.
     */
    override fun observeLatestTimestamp(): Observable<Optional<Long>> {
        return (SELECT
            COLUMN WALLET_LOG_DATA.LOCAL_ID
            FROM WALLET_LOG_DATA
            ORDER_BY WALLET_LOG_DATA.CREATED.asc())
            .takeFirst()
            .observe()
            .switchMap { query ->
                query.run()
                    .map(Long::toOptional)
                    .defaultIfEmpty(Absent)
                    .toObservable()
            }
            .distinctUntilChanged()
    }

    /**
     * Deferred until subscription; writeLog then runs on an io thread, and any exception it throws
     * fails the Completable.
     */
    override fun persist(log: PaymentEvent, signature: Signature?): Completable =
        Completable
            .fromAction { writeLog(log, signature) }
            .subscribeOn(Schedulers.io())

    /**
     * Removes only the row whose LOCAL_ID is id; if no row has that id, nothing is deleted and the
     * Completable still completes.
     */
    override fun deleteOlderThan(id: Long): Completable {
        return (DELETE
            FROM WALLET_LOG_DATA
            WHERE (WALLET_LOG_DATA.LOCAL_ID IS id))
            .observe()
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    private fun writeLog(log: PaymentEvent, signature: Signature?) {
        // Double quotes in the JSON are backslash-escaped before storing and signing, e.g. {"a":1}
        // is stored as {\"a\":1}, so the signature covers the escaped text.
        val data = log.toWalletLogPayload().let {
            jsonMapper.adapter(WalletLogPayload::class.java)
                .toJson(it)
                .replace("\"", "\\\"")
        }

        // With no Signature given, no signature is stored; a failed signing also yields null
        // through getOrElse, so the row is still inserted.
        val exportedSignature = signature?.let {
            cryptoRepository.signWithSignature(
                it,
                data
            ).getOrElse { null }
        }

        // created is the event's own timestamp, not the insert time, so ordering by CREATED
        // follows event time.
        WalletLogData(
            payload = data,
            signature = exportedSignature,
            created = log.timestamp
        ).insert().execute()
    }
}
