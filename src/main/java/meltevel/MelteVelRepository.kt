package meltevel

import b40.j_2
import io.reactivex.Observable
import b40.w_2
import functional.util.QueryResult

interface MelteVelRepository {

    fun getPredefinedPayments(accountId: String): Observable<List<MelteVel>>
    fun getMelteVelDetails(paymentId: String): w_2<QueryResult>

    /**
     * Observes one payment by its id, unlike getPredefinedPayments, which lists them by account.
     */
    fun observeMelteVel(melteVelId: String): j_2<MelteVel>
}
