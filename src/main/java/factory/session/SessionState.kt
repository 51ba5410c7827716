/*
 * Models a session as either active, holding tokens and the login method that acquired them, or
 * signed out.
 */
package factory.session

import com.belleto.mobile.business.authentication.login.LoginMethod

sealed class SessionState {
    data class ActiveSession (
        val tokens: SessionTokens,
        val acquiredWith: LoginMethod
    ): SessionState() {
        /**
         * Depends only on the refresh token, so an active session can be refreshable while its
         * access token is already expired.
         */
        val isRefreshable: Boolean
            get() = tokens.refreshToken.isExpired.not()

        val isAccessTokenExpired: Boolean
            get() = tokens.accessToken.isExpired

        /** The forms the session interactor reads them by. */
        fun isExpired(): Boolean = isAccessTokenExpired

        fun canBeRefreshed(): Boolean = isRefreshable
    }

    /**
     * One shared instance stands for every signed-out state.
     */
    object SignedOutSession: SessionState()
}
