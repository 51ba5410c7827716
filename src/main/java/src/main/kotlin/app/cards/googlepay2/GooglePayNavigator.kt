package app.cards.googlepay2

/**
 * Exit points of the Google Pay onboarding flow.
 */
interface GooglePayNavigator {
    fun onComplete()
    fun onBackPressed()
}
