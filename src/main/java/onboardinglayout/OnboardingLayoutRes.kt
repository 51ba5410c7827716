package onboardinglayout

import lv.belleto.mobile.R

/**
 * The layout of the onboarding screen (the needed onboarding plug-ins' container with its done and
 * cancel buttons).
 */
object OnboardingLayoutRes {
    const val main: Int = R.layout.view_onboarding
}
