package app.login.domain

import com.belleto.mobile.business.authentication.login.LoginMethod

/**
 * [SavedLoginInfo] contains all the saved login information for a particular login method.
 */
data class SavedLoginInfo(
    val loginMethod: LoginMethod,
    val userId: String,
    val extra: String? = null
) {
    /**
     * These aliases match LoginView naming and store nothing separately.
     */
    val extraValue: String?
        get() = extra

    val userIdentity: String
        get() = userId
}
