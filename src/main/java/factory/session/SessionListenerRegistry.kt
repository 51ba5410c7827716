/*
 * Declares a registry that accepts views as listeners.
 */
package factory.session

import app.router.BaseView

interface SessionListenerRegistry {
    fun registerListener(listener: BaseView)
}
