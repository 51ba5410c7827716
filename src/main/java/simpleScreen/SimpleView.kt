/*
 * Accepts view states and passes each one to renderViewState, whose body is empty, so incoming
 * states change nothing on screen.
 */
package simpleScreen

import app.common.BaseView
import app.common.ValueConsumer

class SimpleView : BaseView(), ValueConsumer<SimpleViewState> {

    override fun accept(viewState: SimpleViewState) {
        renderViewState(viewState)
    }

    private fun renderViewState(viewState: SimpleViewState) {

    }
}
