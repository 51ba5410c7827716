/*
 * Pairs a share action type with the account IBAN it applies to.
 */
package app.overview4

import com.belleto.mobile.business.overview.ShareAction

data class AccountIbanAction(
    val type: ShareAction,
    val accountIban: String
)
