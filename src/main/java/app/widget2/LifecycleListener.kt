/*
 * BaseView extension that receives parameterless start and stop callbacks.
 */
package app.widget2

import app.router.BaseView

interface LifecycleListener: BaseView {
    fun onStart()
    fun onStop()
}
