/*
 * Parcelable snapshot of one account (id, IBAN, name, type-specific details and balance) that can
 * be passed between Android components.
 */
package accounts.overview

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AccountOverview(
    val accountId: String,
    val iban: String,
    val name: String,
    val accountTypeOverview: AccountTypeOverview,
    val balance: BalanceOverview
) : Parcelable
