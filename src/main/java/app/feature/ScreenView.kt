/*
 * A BaseView that accepts WalletGeneralErrorEvent values as a ValueConsumer and hands each one to
 * showViewState for rendering.
 */
package app.feature

import app.common.BaseView
import app.common.ValueConsumer
import app.wallet4.WalletGeneralErrorEvent

class ScreenView : BaseView(), ValueConsumer<WalletGeneralErrorEvent> {
    override fun accept(vs: WalletGeneralErrorEvent) = showViewState(vs)

    fun showViewState(viewState: WalletGeneralErrorEvent) {
    }
}
