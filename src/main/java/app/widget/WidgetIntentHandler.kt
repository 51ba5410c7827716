/*
 * Turns intents that come from the widget into flow executions on flowManager. It returns true for
 * the four widget actions it knows and false for any other action. Update, configure and log-in
 * actions each start a single flow. List taps are told apart by the fill-in extras that
 * WidgetRemoteViewsFactory puts on each row, and also send analytics view events.
 */
package app.widget

import analytics.AnalyticsTracker
import analytics.ViewType2
import android.appwidget.AppWidgetManager
import android.content.Intent
import app.core.factory.DefaultPluginSupport
import app.core.factory.WidgetCardType
import app.device2.IntentMatcher
import app.flow2.FlowExecutionSource
import app.overview4.OverviewFlowInput
import app.root.RootInteractor
import app.wallet5.DigitizedCardAction
import app.widget.di.WidgetFlowInput
import functional.util.left

class WidgetIntentHandler(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val adobeAnalyticsManager: AnalyticsTracker
) : IntentMatcher {

    override fun matches(intent: Intent): Boolean = when (intent.action) {
        AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {

            // A missing extra reads as false, so a plain update starts the widget flow with the
            // balance hidden.
            val shown = intent.getBooleanExtra("extra_account_shown_status", false)
            flowManager.execute(WidgetFlowInput(enabled = shown))
            true
        }
        AppWidgetManager.ACTION_APPWIDGET_CONFIGURE -> {

            // The configure action starts the flow with DefaultPluginSupport as its input.
            flowManager.execute(DefaultPluginSupport)
            true
        }
        "com.belleto.mobile.widget.LOG_IN" -> {

            flowManager.execute(OverviewFlowInput())
            true
        }
        "com.belleto.mobile.widget.LIST_ITEM_CLICK" -> {

            // The as? cast yields null when the extra is missing or has another type; such taps
            // fall to the else branch and still count as handled.
            when (intent.getSerializableExtra("extra_account_fragment") as? WidgetCardType) {
                WidgetCardType.CONTAINER -> {
                    // The row stores its current balanceShown, so negating toggles it; e.g. a row
                    // built with true yields WidgetFlowInput(false) and no analytics event.
                    val shown = !intent.getBooleanExtra("extra_account_shown_status", false)
                    flowManager.execute(WidgetFlowInput(shown))

                    // The event is tracked only when the balance is being switched on.
                    if (shown) {
                        adobeAnalyticsManager.trackViewEvent(
                            view = ColorResources.accountContainer, viewType = ViewType2.BUTTON
                        )
                    }
                }
                WidgetCardType.DIGITIZED_CARD -> {
                    // Without a digitized card id nothing is executed or tracked, yet the intent
                    // still counts as matched.
                    val digitizedCardId = intent.getStringExtra("extra_digitized_card_id")
                    if (digitizedCardId != null) {
                        flowManager.execute(
                            DigitizedCardAction(
                                digitizedCard = digitizedCardId.left()
                            )
                        )

                        adobeAnalyticsManager.trackViewEvent(
                            view = ColorResources.cardImage, viewType = ViewType2.BUTTON
                        )
                    }
                }
                else -> Unit
            }
            // Every LIST_ITEM_CLICK counts as consumed, whatever the inner branch did.
            true
        }
        else -> false
    }

}
