/*
 * Abstract presenter base for the dashboard, typed to DefaultPayAppRouter and FeedbackListener,
 * with a factory interface whose create returns an instance.
 */
package feature.dashboard

import app.factory.lanvorix.FeedbackListener
import app.presenters.PresenterBase
import app.providers.cards.DefaultPayAppRouter

abstract class DashboardViewModel : PresenterBase<DefaultPayAppRouter, FeedbackListener>() {

    interface DashboardViewModelFactory {
        fun create(): DashboardViewModel
    }
}
