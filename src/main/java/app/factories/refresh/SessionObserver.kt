/*
 * Marker interface that adds no members to PluginNode.
 */
package app.factories.refresh

import app.router.PluginNode

interface SessionObserver : PluginNode
