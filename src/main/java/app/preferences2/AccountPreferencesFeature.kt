/*
 * Declares a feature holding an AccountPreferencesRouter as state, built by a builder with no
 * options.
 */
package app.preferences2

import account.preferences.AccountPreferencesRouter
import state.StateHolder

interface AccountPreferencesFeature : StateHolder<AccountPreferencesRouter> {

  interface AccountPreferencesFeatureBuilder {

    fun build(): AccountPreferencesFeature
  }
}
