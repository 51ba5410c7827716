package app.feature.transfer

import app.di2.OwnAccountsPreviewViewHolder
import app.di2.TransferOwnAccountsViewHolder
import app.listplugin.ViewHolderFactory
import app.transfer2.TransferViewTypes

internal object TransferFeatureDescriptors {
    fun accountsDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.ACCOUNTS,
            canRecycle = true,
            viewHolderFactory = ::TransferOwnAccountsViewHolder
        )
    }

    /**
     * canRecycle is omitted, so the ViewHolderFactory default applies, unlike ACCOUNTS, which sets
     * true.
     */
    fun paymentsDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.PAYMENTS,
            viewHolderFactory = ::OwnAccountsPreviewViewHolder
        )
    }
}
