/*
 * Declares the transfer feature as plugin content for TransferOwnAccountsPresenter, built by a
 * Builder that takes the list listener and a single-account flag.
 */
package app.feature.transfer

import app.di2.TransferOwnAccountsPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface TransferFeature : PluginContentFactory<TransferOwnAccountsPresenter> {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder
        fun setSingleAccount(singleAccount: Boolean): Builder
        fun build(): TransferFeature
    }
}
