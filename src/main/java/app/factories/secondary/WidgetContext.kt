package app.factories.secondary

import android.content.Context
import app.di3.AppComponent
import app.widget.WidgetUpdater
import com.belleto.mobile.app.BelletoApplication

/**
 * The app component of the application that the context belongs to (built in BelletoApplication.onCreate).
 */
val Context.appComponent: AppComponent
    get() = (applicationContext as BelletoApplication).appComponent

/**
 * The home-screen widget's updater, from the app component.
 */
val Context.widgetUpdater: WidgetUpdater
    get() = appComponent.getWidgetViewModel()
