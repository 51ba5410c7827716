/*
 * Presenter for the simple screen; it binds no streams or state when its view is created.
 */
package simpleScreen

import app.architect.Presenter

class SimplePresenter: Presenter<SimpleView, SimpleViewState>() {

    override fun onViewCreated() {

    }

}
