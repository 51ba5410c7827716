package feature.briraro

import agreements.AgreementsActionsViewHolder
import agreements.AgreementsHeaderViewHolder
import app.listplugin.ViewHolderFactory
import app.services.AgreementsViewType

object BriraRoFeatures {

    /**
     * Header row. Its constructor reference is used as the creation function.
     */
    fun createPrimaryFeature(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            type = AgreementsViewType.HEADER,
            create = ::AgreementsHeaderViewHolder
        )
    }

    /**
     * Actions row. This is the only factory here that sets compact to true.
     */
    fun createSecondaryFeature(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            type = AgreementsViewType.ACTIONS,
            compact = true,
            create = ::AgreementsActionsViewHolder
        )
    }

}
