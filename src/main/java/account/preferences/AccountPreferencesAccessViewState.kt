/*
 * Holds the preferences-access view state, whose only field is an optional fatal error that
 * defaults to null.
 */
package account.preferences

data class AccountPreferencesAccessViewState(val fatalError: Throwable? = null)
