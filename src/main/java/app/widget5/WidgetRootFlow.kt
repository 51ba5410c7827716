package app.widget5

import app.root.RootInteractor
import io.reactivex.Maybe

/**
 * The widget's root as a flow's first step: the root's plug-in whose router is the widget's
 * (a WidgetView); its node is the widget root's interactor.
 */
fun RootInteractor.flowToWidgetRoot(): Maybe<WidgetBalanceInput> = observeRouter(WidgetView::class)
