/*
 * Draws the home-screen widget in one of four states: loading, configure prompt, active account
 * list, or logged out. Each method looks up the widget ids, chooses a light or dark layout from
 * the widgetRepository flag, sets click PendingIntents built on the device launch intent, and
 * pushes the RemoteViews through AppWidgetManager. The active state also binds the list to
 * WidgetService and installs a broadcast template for row taps. The launch and broadcast action
 * strings are the ones WidgetIntentHandler matches. The only shared state is the manager and a
 * Random used for request codes.
 */
package app.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews
import app.device3.DeviceRepository
import app.widget4.WidgetRepository
import com.belleto.mobile.app.widget.AppWidgetProvider
import com.belleto.mobile.app.widget.WidgetService
import com.belleto.mobile.data.device.BroadcastIntentsReceiver
import java.util.Random

internal class AppWidgetUpdater(
    private val context: Application,
    private val deviceRepository: DeviceRepository,
    private val widgetRepository: WidgetRepository
) : WidgetUpdater {

    /**
     * Fetched once at construction; the non-null cast throws there if the system returns no widget
     * service.
     */
    private val appWidgetManager =
        context.getSystemService(Context.APPWIDGET_SERVICE)
                as AppWidgetManager

    /**
     * Supplies PendingIntent request codes; distinct codes keep each call's PendingIntent from
     * matching one created earlier for an equal intent.
     */
    private val random = Random()

    override fun toLoadingContent() {
        // Get all ids
        val thisWidget = ComponentName(context, AppWidgetProvider::class.java)
        // Covers every placed instance of AppWidgetProvider; with none placed the array is empty
        // and the update below does nothing.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

        // The same flag chooses between the Dark and plain layout variants in every method here.
        val darkTheme = widgetRepository.isCardVisible()
            .k()

        val loadingRemoteView =
            RemoteViews(
                context.packageName,
                if (darkTheme) WidgetItemType.widgetDark
                else WidgetItemType.widget
            )
                .apply {
                    // Only the indicator is switched on; toActiveContent hides it again once the
                    // list is bound.
                    setViewVisibility(ColorResources.loadingIndicator, View.VISIBLE)
                }

        appWidgetManager.updateAppWidget(allWidgetIds, loadingRemoteView)
    }

    override fun toConfigureContent() {
        val thisWidget = ComponentName(context, AppWidgetProvider::class.java)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

        val darkTheme = widgetRepository.isCardVisible()
            .k()

        val widgetView =
            RemoteViews(
                context.packageName,
                if (darkTheme) WidgetItemType.widgetInfoDark
                else WidgetItemType.widgetInfo
            )

        // A new random code for every call, so the configure PendingIntent is not reused across
        // calls.
        val randomId = random.nextInt()
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // replaces whatever task the app already has; WidgetIntentHandler maps the CONFIGURE
        // action to DefaultPluginSupport.
        val intent = deviceRepository
            .getLaunchIntent()
            .apply {
                action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        // FLAG_IMMUTABLE exists only from API 23, hence the version check; on older devices the
        // intent is created without a mutability flag.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                randomId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

        // Tapping the header of the info layout opens the app with the configure action.
        widgetView.setOnClickPendingIntent(ColorResources.header, pendingIntent)

        appWidgetManager.updateAppWidget(allWidgetIds, widgetView)
    }

    /**
     * With widgetIds null every instance is redrawn; otherwise only the given ids are updated and
     * notified.
     */
    override fun toActiveContent(showLoading: Boolean, widgetIds: IntArray?) {
        val ids = widgetIds
            ?: run {
                val thisWidget = ComponentName(context, AppWidgetProvider::class.java)
                appWidgetManager.getAppWidgetIds(thisWidget)
            }

        val darkTheme = widgetRepository.isCardVisible()
            .k()

        val widgetView =
            RemoteViews(
                context.packageName,
                if (darkTheme) WidgetItemType.widgetDark
                else WidgetItemType.widget
            )


        // Same header tap as in the configure state, with its own random request code.
        val randomId = random.nextInt()
        val titleIntent = deviceRepository
            .getLaunchIntent()
            .apply {
                action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        val pendingTitleIntent =
            PendingIntent.getActivity(
                context,
                randomId,
                titleIntent,
                if (SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

        widgetView.setOnClickPendingIntent(ColorResources.header, pendingTitleIntent)

        // Explicit intent naming the RemoteViewsService that backs the account list.
        val service = Intent(context, WidgetService::class.java)
        // Explicit broadcast to BroadcastIntentsReceiver; FLAG_INCLUDE_STOPPED_PACKAGES lets it
        // reach the app even while the package is in the stopped state.
        val listItemClickIntent = Intent(context, BroadcastIntentsReceiver::class.java)
            .setAction("com.belleto.mobile.widget.LIST_ITEM_CLICK")
            .setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        // On API 31 and up the template must be MUTABLE because each row's fill-in intent,
        // carrying the card type and balance extras, is merged into it; CANCEL_CURRENT drops any
        // matching earlier PendingIntent first.
        val pendingListItemClickIntent =
            PendingIntent.getBroadcast(
                context,
                random.nextInt(),
                listItemClickIntent,
                if (SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            )

        widgetView.apply {
            // Clears the indicator that toLoadingContent made visible on the same layout.
            setViewVisibility(ColorResources.loadingIndicator, View.GONE)

            setRemoteAdapter(ColorResources.accountList, service)
            // The empty view appears whenever the adapter reports zero rows, for example after the
            // factory's items are cleared or never loaded.
            setEmptyView(ColorResources.accountList, ColorResources.emptyView)

            setPendingIntentTemplate(ColorResources.accountList, pendingListItemClickIntent)
        }

        // The layout must be pushed before the data-changed notice so that the notice reaches the
        // newly bound adapter.
        appWidgetManager.updateAppWidget(ids, widgetView)

        // Makes the list's factory run onDataSetChanged again; without it an existing factory
        // would keep serving its previously loaded rows.
        appWidgetManager.notifyAppWidgetViewDataChanged(ids, ColorResources.accountList)
    }

    override fun toLoggedOutContent() {
        val thisWidget = ComponentName(context, AppWidgetProvider::class.java)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

        val darkTheme = widgetRepository.isCardVisible()
            .k()

        val widgetView =
            RemoteViews(
                context.packageName,
                if (darkTheme) WidgetItemType.widgetInfoDark
                else WidgetItemType.widgetInfo
            )

        val randomId = random.nextInt()
        val intent =
            deviceRepository
                .getLaunchIntent()
                .apply {
                    // A custom action that WidgetIntentHandler maps to OverviewFlowInput.
                    action = "com.belleto.mobile.widget.LOG_IN"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                randomId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

        widgetView.setOnClickPendingIntent(ColorResources.header, pendingIntent)

        // The info layout's title and subtitle are replaced with the logged-out strings from
        // resources.
        with(context.resources) {
            widgetView.setTextViewText(ColorResources.title, getString(WidgetStyle.loggedOutTitle))
            widgetView.setTextViewText(ColorResources.subtitle, getString(WidgetStyle.loggedOutSubtitle))
        }

        appWidgetManager.updateAppWidget(allWidgetIds, widgetView)
    }
}
