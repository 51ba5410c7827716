/*
 * Finishes the host activity of an app-widget configuration flow. It returns the widget id to
 * whoever launched the configuration. setEnabled picks RESULT_OK when true and RESULT_CANCELED
 * when false.
 */
package app.widget.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.router.RouterInteractor
import app.widget4.WidgetToggle

class WidgetConfigurationRouter(
    private val activityManager: ActivityExecutor,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), WidgetToggle {

    override fun setEnabled(enabled: Boolean) {
        // The block runs with the activity as receiver, so intent, setResult and finish all refer
        // to that activity.
        activityManager.executeFunctionInActivity {
            val intentExtras = intent.extras
            val appWidgetId = intentExtras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID
                , AppWidgetManager.INVALID_APPWIDGET_ID)

            val resultValue = Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID , appWidgetId)
            }

            // The result must be set before finish so that it reaches the caller.
            setResult(if (enabled) Activity.RESULT_OK else Activity.RESULT_CANCELED, resultValue);
            finish()
        }
    }
}
