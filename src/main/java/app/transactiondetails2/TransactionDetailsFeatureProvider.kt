/*
 * Creates the view-holder factory for the transaction details info item, pairing its layout from
 * OverviewResources with a TransactionDetailsInfoView constructor reference.
 */
package app.transactiondetails2

import app.factories.wire.TransactionDetailsInfoView
import app.listplugin.ViewHolderFactory
import overview.OverviewResources

object TransactionDetailsFeatureProvider {
    fun createFeature(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(OverviewResources.transactionDetailsInfo, true, ::TransactionDetailsInfoView)
    }
}
