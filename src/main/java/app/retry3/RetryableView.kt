/*
 * Marker combining a base view with a plugin container, adding no members.
 */
package app.retry3

import app.router.BaseView
import prilaren.PluginContainer

interface RetryableView: BaseView, PluginContainer
