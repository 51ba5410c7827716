/*
 * Supplies the widget's collection views: every factory request gets a new
 * WidgetRemoteViewsFactory built on the application context.
 */
package com.belleto.mobile.app.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.WidgetRemoteViewsFactory

/** Widget content service. */
class WidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetRemoteViewsFactory(applicationContext)
    }
}
