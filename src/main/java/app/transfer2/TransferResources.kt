package app.transfer2

import lv.belleto.mobile.R

/**
 * The texts of the transfer details' plug-ins: the own accounts' title.
 */
object TransferResources {
    val TITLE: Int = R.string.transfer_own_accounts_title
}
