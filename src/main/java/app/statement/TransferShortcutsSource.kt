/*
 * Supplies the dynamic app shortcuts for transfers as a single list, tagged with this source's id.
 */
package app.statement

import android.content.pm.ShortcutInfo
import b40.o_2

class TransferShortcutsSource(
    private val transferShortcutProvider: TransferShortcutProvider
) : () -> o_2<Pair<String, List<ShortcutInfo>>> {

    override fun invoke(): o_2<Pair<String, List<ShortcutInfo>>> {
        val dynamicShortcuts = listOf(
            transferShortcutProvider.provideShortcutForPaymentRequest()
        )

        // The list always holds exactly one shortcut, the payment-request one, and it is paired
        // with a fixed id string.
        return o_2.t0("transfer_shortcuts_provider_id" to dynamicShortcuts)
    }
}
