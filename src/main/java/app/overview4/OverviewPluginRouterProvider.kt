/*
 * Overview's name for PluginRouterProvider; it declares no members of its own.
 */
package app.overview4

import prilaren.PluginRouterProvider

interface OverviewPluginRouterProvider : PluginRouterProvider
