package app.factories.secondary

import com.belleto.mobile.business.transfer.nearby.NearbyAccount

/**
 * One row of the nearby accounts list: the device that offers the account, the account, and the
 * subtitle shown under its customer's name.
 */
data class NearbyAccountItem(
    val sharedDevice: String,
    val account: NearbyAccount,
    val subtitle: String
) {
    val name: String get() = account.customerName
}
