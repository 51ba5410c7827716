package app.router

import app.flow2.FlowNode

/** A router's node as the flows receive it (Router.node()): the node type that flows wait for. */
typealias Node = FlowNode
