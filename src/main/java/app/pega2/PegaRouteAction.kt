/*
 * Hands the given router to the interactor's listener through attachPluginRouter.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaInteractorImpl

class PegaRouteAction(private val interactor: PegaInteractorImpl) {
    fun routeWhenActive(router: PegaRouter) {
        interactor.listener.attachPluginRouter(router)
    }
}
