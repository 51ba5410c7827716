package app.external

import android.content.Intent
import android.net.Uri
import app.domain.UrlComponents
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

interface ExternalActions {
    fun cancelPayment(id: String, token: String): Single<QueryResult>

    /**
     * BigDecimal keeps the amount's decimal digits exact, with no floating-point rounding.
     */
    fun createPayment(id: String, token: String?, toAmount: BigDecimal?): Single<QueryResult>

    fun saveFile(name: String, imagePath: Uri): Completable

    /**
     * Optional lets a name resolve to no Uri without emitting null.
     */
    fun getImageUri(name: String): Observable<Optional<Uri>>

    fun getImages(names: List<String>): Observable<Map<String, Uri>>

    fun fetchPaymentDetails(id: String): Single<QueryResult>

    fun openLink(url: String): Completable

    /**
     * The identifier is a BigDecimal, not a String.
     */
    fun sendPayment(id: String, identifier: BigDecimal): Single<QueryResult>

    fun createIntent(): Intent

    fun getUrlComponents(): UrlComponents
}
