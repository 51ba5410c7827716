package app.loading

import app.common.BaseView
import app.common.ValueConsumer

interface HookableView : ValueConsumer<Any> {
    /**
     * T must be both a BaseView and a StateRenderer; isOnTop defaults to false.
     */
    fun <T> hookInto(view: T, isOnTop: Boolean = false) where T : BaseView, T : StateRenderer<*>
}
