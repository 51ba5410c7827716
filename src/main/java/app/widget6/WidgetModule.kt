package app.widget6

import app.collections.setOfElements
import app.device2.IntentMatcher
import app.widget.WidgetIntentHandler

object WidgetModule {

    @JvmStatic
    fun provideWidgetHandlers(widgetIntentHandler: WidgetIntentHandler): Set<IntentMatcher> = setOfElements(widgetIntentHandler)

}
