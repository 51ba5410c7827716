/*
 * Reports whether the user is logged in by checking whether any ACTIVE_SESSION row still has an
 * unexpired refresh token.
 */
package app.session2

import app.db.ActiveSessionTable.ACTIVE_SESSION
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import com.siimkinks.sqlitemagic.asColumn
import com.siimkinks.sqlitemagic.isNotZero
import com.siimkinks.sqlitemagic.plus
import com.siimkinks.sqlitemagic.times
import factory.session.LoginStateSource
import io.reactivex.Single
import io.reactivex.SingleSource

class RefreshTokenValidityChecker : LoginStateSource {

    /**
     * The clock is read inside fromCallable, so each subscription checks against its own current
     * time rather than the time of construction.
     */
    override fun observeLoggedIn(): b40.w_2<Boolean> = b40.w_2.from(Single
        .fromCallable { currentTimeMillis() }
        .flatMap { nowInMillis -> queryRefreshTokenValid(nowInMillis) })

    /**
     * Expiry is created plus expiresIn*1000, compared with >=. For example, created 1,000,000 ms
     * and expiresIn 3600 s give 4,600,000 ms, which still counts as valid at exactly that instant.
     * A count above zero means true, and first(false) yields false if no count arrives.
     */
    private companion object {
        private fun currentTimeMillis(): Long = System.currentTimeMillis()

        // Refresh token expiry is stored in seconds, creation time in milliseconds.
        private fun queryRefreshTokenValid(nowInMillis: Long): SingleSource<Boolean> =
            (SELECT
                FROM ACTIVE_SESSION
                WHERE (
                (ACTIVE_SESSION.REFRESH_TOKEN_CREATED + (ACTIVE_SESSION.REFRESH_TOKEN_EXPIRES_IN * 1000))
                    .greaterOrEqual(nowInMillis.asColumn)
                ))
                .count()
                .observe()
                .isNotZero
                .first(false)
    }
}
