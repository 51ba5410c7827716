/*
 * Supplies the item factory that pairs the account item layout with OverviewAccountViewHolder for
 * OverviewAccountState items; each create call returns a new factory.
 */
package app.di.analytics

import app.accounts.overview.OverviewAccountState
import app.accounts.overview.OverviewAccountViewHolder
import app.listplugin.ViewHolderFactory
import overview.OverviewLayouts

/** The accounts list's item: one account's name and balance. */
class ViewHolderModule {

    companion object holderFactory {
        fun create(): ViewHolderFactory<*, *> =
            ViewHolderFactory<OverviewAccountViewHolder, OverviewAccountState>(OverviewLayouts.overviewAccountItemLayout) {
                OverviewAccountViewHolder(it)
            }
    }
}
