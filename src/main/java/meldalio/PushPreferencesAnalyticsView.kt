package meldalio

import analytics.AnalyticsTracker
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.meldalio.PushPreferencesScreen
import app.factories.config.PushMessageReceiver
import app.router.RouterInteractor

/**
 * A Router that adds eventBus and marks itself as the push preferences screen and a push
 * message receiver.
 */
internal class PushPreferencesAnalyticsView(
  override val eventBus: AnalyticsTracker,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
  PushPreferencesScreen,
  PushMessageReceiver
