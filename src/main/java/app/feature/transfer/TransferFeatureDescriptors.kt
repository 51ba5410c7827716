/*
 * Supplies the list-item descriptors for the transfer screen's row types, each pairing a
 * TransferViewTypes id with the view holder constructor that draws it. Each call builds a new
 * ViewHolderFactory, and the list matches holders to rows by these ids.
 */
package app.feature.transfer

import app.di2.OwnAccountsPreviewViewHolder
import app.di2.TransferOwnAccountsViewHolder
import app.factory.session.PredefinedPaymentViewHolder
import app.factory.session.PredefinedPreviewViewHolder
import app.listplugin.ViewHolderFactory
import app.transfer2.TransferViewTypes
import di.onboarding.SuggestedPaymentViewImpl
import di.onboarding.DetailedSuggestedPaymentViewImpl

internal object TransferFeatureDescriptors {
    /**
     * Only this descriptor sets canRecycle, so the other five take whatever ViewHolderFactory
     * gives by default.
     */
    fun accountsDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.ACCOUNTS,
            canRecycle = true,
            viewHolderFactory = ::TransferOwnAccountsViewHolder
        )
    }

    /**
     * The PAYMENTS id is drawn by OwnAccountsPreviewViewHolder, the own accounts' preview holder.
     */
    fun paymentsDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.PAYMENTS,
            viewHolderFactory = ::OwnAccountsPreviewViewHolder
        )
    }

    /** One predefined payment's row (the detailed list). */
    fun predefinedDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.PREDEFINED,
            viewHolderFactory = ::PredefinedPaymentViewHolder
        )
    }

    /** The predefined payments' preview card (the transfer screen). */
    fun predefinedPreviewDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.PREDEFINED_PREVIEW,
            viewHolderFactory = ::PredefinedPreviewViewHolder
        )
    }

    /** One suggested payment's row (the detailed list). */
    fun suggestedDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = TransferViewTypes.SUGGESTED,
            viewHolderFactory = ::SuggestedPaymentViewImpl
        )
    }

    /** The suggested payments' preview card (the transfer screen). */
    fun suggestedPreviewDescriptor(): ViewHolderFactory<*, *> {
        // The preview card uses DetailedSuggestedPaymentViewImpl while the single row above uses
        // SuggestedPaymentViewImpl, so keep each id with its holder as written.
        return ViewHolderFactory(
            typeId = TransferViewTypes.SUGGESTED_PREVIEW,
            viewHolderFactory = ::DetailedSuggestedPaymentViewImpl
        )
    }
}
