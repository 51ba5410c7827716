/*
 * Marker interface for the screen that ServicesFlow ends on, which is a PluginRouterProvider.
 */
package app.factory.services

import prilaren.PluginRouterProvider

interface ServicesScreen : PluginRouterProvider
