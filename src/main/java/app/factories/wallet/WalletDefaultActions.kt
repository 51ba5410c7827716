/*
 * Extends BaseView with one click handler for set-as-default.
 */
package app.factories.wallet

import app.router.BaseView

interface WalletDefaultActions : BaseView {
    fun onSetAsDefaultClicked()
}
