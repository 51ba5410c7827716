package app.loading

import app.common.BaseView
import app.common.ValueConsumer

interface HookableView : ValueConsumer<Any> {
    /**
     * Takes the view state to render; accept hands on to it.
     */
    fun setViewState(viewState: Any)

    override fun accept(value: Any) = setViewState(value)

    /**
     * T must be both a BaseView and a StateRenderer; isOnTop defaults to false.
     */
    fun <T> hookInto(view: T, isOnTop: Boolean = false) where T : BaseView, T : StateRenderer<*>
}
