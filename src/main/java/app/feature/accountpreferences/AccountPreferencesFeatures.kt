/*
 * Creates the full-span view holder factory for the account preferences row of the overview,
 * constructing AccountAliasPreferenceViewImpl.
 */
package app.feature.accountpreferences

import app.accountalias.AccountAliasPreferenceViewImpl
import app.listplugin.ViewHolderFactory
import overview.OverviewViewTypes

object AccountPreferencesFeatures {

  fun createFeature(): ViewHolderFactory<*, *> {
    return ViewHolderFactory(
        viewLayoutId = OverviewViewTypes.ACCOUNT_PREFERENCES,
        isFullSpan = true,
        create = ::AccountAliasPreferenceViewImpl
    )
  }
}
