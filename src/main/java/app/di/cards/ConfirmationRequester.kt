package app.di.cards

/**
 * The not-logged-in empty cards screen's interactor as its presenter sees it: a login request asks
 * the screen's router to show its login confirmation.
 */
interface ConfirmationRequester {
    fun requestConfirmation()

    /** requestConfirmation under the name that the empty cards presenter calls it by. */
    fun loginRequested() = requestConfirmation()
}

/** The empty cards interactor under the name that its presenter imports it by. */
typealias CardsInteractor = ConfirmationRequester
