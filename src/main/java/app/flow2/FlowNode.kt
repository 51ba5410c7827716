/*
 * Marker type for flow nodes: a PluginNode with no added members; FlowChain and FlowRunner bound
 * their node types by it.
 */
package app.flow2

import app.router.PluginNode

interface FlowNode : PluginNode
