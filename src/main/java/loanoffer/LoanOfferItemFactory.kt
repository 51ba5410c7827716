/*
 * Registers how loan offer rows become view holders, passing the OverviewLoanOfferViewImpl
 * constructor reference as the create function.
 */
package loanoffer

import app.factories.core4.OverviewLoanOfferViewImpl
import app.listplugin.ViewHolderFactory
import overview.OverviewViewTypes

object LoanOfferItemFactory {

    /**
     * Loan offer rows use the loanOffer layout (OverviewViewTypes).
     */
    fun createFeature(): ViewHolderFactory<*, *> =
        ViewHolderFactory(
            viewLayoutId = OverviewViewTypes.loanOffer,
            create = ::OverviewLoanOfferViewImpl
        )
}
