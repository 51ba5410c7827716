package app.plugin2

import app.wiring.playback.TransactionDetailsPresenter
import state.StateHolder

/**
 * The overview search's remote plug-in (the bank's transactions that match the search): its
 * router opens a found transaction's details.
 */
interface PluginComponent : StateHolder<TransactionDetailsPresenter> {

    interface Builder {
        fun build(): PluginComponent
    }
}
