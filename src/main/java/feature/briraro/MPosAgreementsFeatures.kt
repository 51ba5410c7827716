/*
 * Creates view-holder factories for the agreements list, pairing each AgreementsViewType with the
 * constructor of the holder that renders it.
 */
package feature.briraro

import agreements.AgreementsActionsViewHolder
import agreements.AgreementsHeaderViewHolder
import app.listplugin.ViewHolderFactory
import app.services.AgreementsViewType

object MPosAgreementsFeatures {

    /**
     * Header row: maps the HEADER view type to AgreementsHeaderViewHolder's constructor.
     */
    fun createPrimaryFeature(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            viewLayoutId = AgreementsViewType.HEADER,
            create = ::AgreementsHeaderViewHolder
        )
    }

    /**
     * Actions row.
     */
    fun createSecondaryFeature(): ViewHolderFactory<*, *> {
        // Each call builds a new factory; nothing is cached.
        return ViewHolderFactory(
            viewLayoutId = AgreementsViewType.ACTIONS,
            create = ::AgreementsActionsViewHolder
        )
    }

}
