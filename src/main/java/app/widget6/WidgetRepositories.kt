package app.widget6

import android.content.Context
import app.widget4.WidgetRepository

/**
 * The widget repository of the application's component, for the widget's parts that Android
 * creates itself (the list service's row factory).
 */
fun getWidgetRepository(context: Context): WidgetRepository =
    (context.applicationContext as WidgetComponent).getWidgetNavigator()
