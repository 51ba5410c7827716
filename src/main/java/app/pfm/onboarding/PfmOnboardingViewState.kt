/*
 * Screen state: loading drives the consent button, and a non-null fatalError shows a snackbar.
 */
package app.pfm.onboarding

import app.common2.Failure

data class PfmOnboardingViewState(
  val loading: Boolean = false,
  val fatalError: Failure? = null
)
