/*
 * Provides the widget intent handler wrapped in a set of intent matchers.
 */
package app.widget6

import functional.util.setOfValues
import app.device2.IntentMatcher
import app.widget.WidgetIntentHandler

object WidgetModule {

    @JvmStatic
    fun provideWidgetHandlers(widgetIntentHandler: WidgetIntentHandler): Set<IntentMatcher> = setOfValues(widgetIntentHandler)

}
