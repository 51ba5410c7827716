package app.analytics

import app.architect.Presenter

/**
 * bindIntents has an empty body, so starting this presenter does nothing.
 */
class NoOpController : Presenter<ViewStatePresenter, ViewState>() {
    override fun bindIntents() {

    }
}
