/*
 * Combines a plugin container and base view with a screen-closing method.
 */
package app.lifecycle

import app.router.BaseView
import prilaren.PluginContainer

interface ScreenCloseable: PluginContainer, BaseView {

    fun closeScreen()
}
