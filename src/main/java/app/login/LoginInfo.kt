/*
 * Holds one saved login entry: its method, an optional local id and extra text stored alongside
 * it.
 */
package app.login

import com.belleto.mobile.business.authentication.login.LoginMethod

data class LoginInfo(
    val localId: Long? = null,
    val loginMethod: LoginMethod,
    val extra: String
)
