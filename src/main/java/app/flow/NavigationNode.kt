package app.flow

/**
 * The navigation node under the name that the customer's navigation router gives it.
 */
typealias NavigationNode = NavigationFlowTarget

/** The navigation's interactor (showMessage, close, navigationTitles) as NavigationPresenter names it. */
typealias NavigationInteractor = NavigationView
