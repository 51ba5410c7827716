package loanoffer

import app.factories.core4.OverviewLoanOfferViewImpl
import app.listplugin.ViewHolderFactory
import overview.OverviewViewTypes

object LoanOfferItemFactory {

    /**
     * Loan offer rows use the loanOffer view type and are marked removable.
     */
    fun createFeature(): ViewHolderFactory<*, *> =
        ViewHolderFactory(
            viewType = OverviewViewTypes.loanOffer,
            isRemovable = true,
            factory = ::OverviewLoanOfferViewImpl
        )
}
