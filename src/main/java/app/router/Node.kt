package app.router

/**
 * A router's node as the navigation hands it on (Router.node()): any attached node, a flow's node
 * (FlowNode) or a screen's that no flow waits for, such as the not-logged-in overview.
 */
typealias Node = Any
