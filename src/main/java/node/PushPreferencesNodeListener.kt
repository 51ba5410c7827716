package node

import app.overview.nodes.NodeView

/** The push preferences node's listener: the node view that the preferences' screen is opened in. */
typealias PushPreferencesNodeListener = NodeView
