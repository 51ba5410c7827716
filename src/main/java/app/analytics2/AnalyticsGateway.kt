/*
 * Declares the operations any analytics backend must supply to the app.
 */
package app.analytics2

interface AnalyticsGateway {
    fun collectLifecycleData()
    fun trackState(state: String, contextData: Map<String, Any>)
    fun trackAction(action: String, contextData: Map<String, Any>)
    fun setEnabled(enabled: Boolean)
}
