package app.factories.core3

/**
 * The customer node's view under the name that its interactor and the customer navigation give it.
 */
typealias CustomerRouter = CustomerSelectionRouter
