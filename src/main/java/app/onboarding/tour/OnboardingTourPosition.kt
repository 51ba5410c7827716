/*
 * The selected tour position, which defaults to the first item (0) and to not being the last item.
 */
package app.onboarding.tour

data class OnboardingTourPosition(val selectedPosition: Int = 0, val isLastItem: Boolean = false)
