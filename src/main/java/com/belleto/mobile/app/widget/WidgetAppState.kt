package com.belleto.mobile.app.widget

import app.widget6.WidgetComponent
import b40.o_2
import com.belleto.mobile.business.widget.root.WidgetState

/**
 * The widget's state stream of the app component, which the widget provider reads on each update.
 */
internal val WidgetComponent.appStateProvider: o_2<WidgetState>
    get() = getRootPresenter().invoke()
