/*
 * Immutable view state. disabled defaults to false, which leaves the switch usable.
 */
package app.wiring.account

data class PushOnboardingViewState(val disabled: Boolean = false)
