package app.factory.onboarding

/**
 * The listener of the onboarding loading screen: told when the loading ends, by the user's cancel
 * among others.
 */
interface LogOutCallback {

    fun onLoadingFinished()
}
