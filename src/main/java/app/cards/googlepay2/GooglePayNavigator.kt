package app.cards.googlepay2

/**
 * Exit points of the Google Pay onboarding flow.
 */
interface GooglePayNavigator {
    fun onComplete()
    fun onBackPressed()

    /** onComplete under the name the Google Pay onboarding's interactor calls it by. */
    fun onComplete2() = onComplete()
}
