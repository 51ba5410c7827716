/*
 * View contract that also acts as a router: it shows an optional error message, emits navigation
 * targets on dismissal, and can be dismissed.
 */
package app.di.notauth

import app.flow.NavigationFlowTarget
import router.BaseView
import b40.j_2
import functional.util.Optional
import prilaren.Router

interface OverviewView : BaseView, Router {

    fun setErrorMessage(message: Optional<String>)
    fun observeDismissals(): j_2<NavigationFlowTarget>
    fun dismiss()
}
