/*
 * A requested round-up toggle state for one account, identified by accountId.
 */
package app.overview.savingmethods

import com.belleto.mobile.business.overview.plugins.saving.methods.ToggleState

data class RoundUpStateChange(val accountId: String, val requestedState: ToggleState)
