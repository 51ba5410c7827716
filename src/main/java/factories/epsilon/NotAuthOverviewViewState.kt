/*
 * Overview view state with an optional fatal error, null by default.
 */
package factories.epsilon

data class NotAuthOverviewViewState(val fatalError: Throwable? = null)
