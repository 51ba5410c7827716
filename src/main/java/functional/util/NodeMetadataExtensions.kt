/*
 * Searches and describes a NodeMetadata tree: findNode walks downward from a node, and buildPath
 * walks upward through getParent to form a slash path.
 */
package functional.util

import com.belleto.mobile.architect.business.metadata.NodeMetadata

fun NodeMetadata.findNodeWithId(nodeWithId: String): NodeMetadata? =
  findNode { it.nodeId == nodeWithId }

// Visits the root first and this node last
private fun NodeMetadata.findPathToRoot(action: (NodeMetadata) -> Unit) {
  getParent()?.findPathToRoot(action)
  action(this)
}

/**
 * Checks this node first, then each child's subtree in order, and returns the first match; the
 * sequence stops the search there.
 */
fun NodeMetadata.findNode(predicate: (NodeMetadata) -> Boolean): NodeMetadata? {
  if (predicate(this)) {
    return this
  }

  return children?.asSequence()
    ?.mapNotNull { it.findNode(predicate) }
    ?.firstOrNull()
}

/**
 * With root "a" above node "b", the result is "/a/b"; with withViewsOnly set, nodes without a view
 * type are left out.
 */
fun NodeMetadata.buildPath(withViewsOnly: Boolean): String = buildString {
  findPathToRoot {
    if (withViewsOnly.not() || it.hasViewType()) {
      append("/")
      append(it.nodeName)
    }
  }
}
