package app.factory.customer

/**
 * The selected customer's background node (SelectedTorroFenInteractorImpl's view) under the name
 * that the customer navigation gives it.
 */
typealias SelectedCustomerBackgroundRouter = NavigationHost
