/*
 * Registers the account preferences row with the list adapter, giving its view type, full-width
 * layout and a constructor reference that creates AccountIbankPreferencesViewHolder instances.
 */
package app.converters

import account.ibank.preferences.AccountIbankPreferencesViewHolder
import app.listplugin.ViewHolderFactory
import overview.OverviewLayouts

object OverviewFactory {

    fun createOverviewFeature(): ViewHolderFactory<*, *> {
        return ViewHolderFactory(
            adapterViewType = OverviewLayouts.accountIbankPreferences,
            isFullWidth = true,
            constructor = ::AccountIbankPreferencesViewHolder
        )
    }
}
