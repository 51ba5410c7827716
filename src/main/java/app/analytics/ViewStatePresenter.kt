/*
 * Receives view states through accept and forwards them to presentState, whose body is empty, so
 * nothing is rendered.
 */
package app.analytics

import app.common.BaseView
import app.common.ValueConsumer

class ViewStatePresenter : BaseView(), ValueConsumer<ViewState> {
    override fun accept(viewState: ViewState) {
        presentState(viewState)
    }

    fun presentState(viewState: ViewState) {}
}
