package app.factory.onboarding

/**
 * The listener of the onboarding loading screen: told when the loading ends, by the user's cancel
 * among others. Its implementers give the member under one of its three names.
 */
interface LogOutCallback {

    fun onLoadingFinished(): Unit = onCancel()

    fun onCancel(): Unit = logOut()

    fun logOut(): Unit = onLoadingFinished()
}
