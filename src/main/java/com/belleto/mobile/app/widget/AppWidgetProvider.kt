/*
 * Redraws the home-screen widgets on each update broadcast. It reads the current WidgetState from
 * the app component's state provider, then tells the widget updater which content to show:
 * loading, configuration, or active content with balances hidden or visible.
 */
package com.belleto.mobile.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.belleto.mobile.business.widget.root.WidgetState
import app.factories.secondary.appComponent
import app.factories.secondary.widgetUpdater

/** App widget provider. */
public class AppWidgetProvider : android.appwidget.AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val appComponent = context.appComponent
        val appState = appComponent
            .appStateProvider
            .a0()
            .h()
        val widgetUpdater = context.widgetUpdater

        // ENABLED and NOT_SHOWING_BALANCES both give active content with balances hidden, and only
        // SHOWING_BALANCES shows them. Only the active branches pass the widget ids on. Any other
        // state leaves the widgets as they are.
        when (appState) {
            WidgetState.LOADING -> widgetUpdater.toLoadingContent()

            WidgetState.DISABLED -> widgetUpdater.toConfigureContent()

            WidgetState.ENABLED,
            WidgetState.NOT_SHOWING_BALANCES -> {
                widgetUpdater.toActiveContent(
                    isBalanceVisible = false,
                    appWidgetIds = appWidgetIds
                )
            }

            WidgetState.SHOWING_BALANCES,
            -> {
                widgetUpdater.toActiveContent(
                    isBalanceVisible = true,
                    appWidgetIds = appWidgetIds
                )
            }

            else -> Unit
        }
    }
}
