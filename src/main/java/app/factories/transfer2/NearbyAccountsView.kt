/*
 * Nearby-accounts screen state as streams of loading flags, accounts and messages, plus refresh,
 * select and close actions.
 */
package app.factories.transfer2

import b40.o_2
import com.belleto.mobile.business.transfer.nearby.NearbyAccount

interface NearbyAccountsView {
    fun observeLoading(): o_2<Boolean>
    fun refresh()
    fun observeAccounts(): o_2<List<NearbyAccount>>
    fun observeMessage(): o_2<String>
    fun selectAccount(account: NearbyAccount)
    fun close()
}
