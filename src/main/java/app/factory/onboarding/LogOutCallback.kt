package app.factory.onboarding

/**
 * The listener of the onboarding loading screen: told when the loading ends, by the user's cancel
 * among others. Its other two names hand on to onLoadingFinished.
 */
interface LogOutCallback {

    fun onLoadingFinished()

    fun onCancel(): Unit = onLoadingFinished()

    fun logOut(): Unit = onLoadingFinished()
}
