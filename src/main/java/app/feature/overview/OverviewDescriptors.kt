/*
 * Supplies the list-item descriptors for the overview's three row types, each pairing a type id
 * from OverviewConstants with a view holder constructor and allowing recycling. Each call returns
 * a new ViewHolderFactory.
 */
package app.feature.overview

import app.factories.alpha.CategorizedExpensesView
import app.factories.alpha.DetailsButtonHolder
import app.factories.alpha.ExpensesView
import app.listplugin.ViewHolderFactory
import overview.OverviewConstants

internal object OverviewDescriptors {
    fun overviewDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = OverviewConstants.OVERVIEW,
            canRecycle = true,
            viewHolderFactory = ::CategorizedExpensesView
        )
    }

    fun detailsDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = OverviewConstants.DETAILS,
            canRecycle = true,
            viewHolderFactory = ::ExpensesView
        )
    }

    /**
     * The SUMMARY type id is drawn by DetailsButtonHolder, so a change to either side must keep
     * them paired.
     */
    fun summaryDescriptor(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            typeId = OverviewConstants.SUMMARY,
            canRecycle = true,
            viewHolderFactory = ::DetailsButtonHolder
        )
    }
}
