/*
 * Looks up views depth first by a node id held in the LayoutIds.mainContainer tag, and detaches a
 * view from this group or else from its own parent.
 */
package ui.views

import android.view.View
import android.view.ViewGroup
import app.resources.ids3.LayoutIds

// Searches this view and its descendants for the view tagged with the given node id
fun <T : View> View.findViewByNodeId(nodeId: String): T? {
    if (this.getTag(LayoutIds.mainContainer) == nodeId) {
        // A tag match of the wrong type returns null here and ends the search without checking its
        // descendants.
        return this as? T
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val result = child.findViewByNodeId<T>(nodeId)
            if (result != null) {
                return result
            }
        }
    }
    return null
}

@JvmName("findViewByNodeIdIn") fun findViewByNodeId(root: View, nodeId: String): View? = root.findViewByNodeId<View>(nodeId)

fun <T : ViewGroup> T.removeViewSafely(view: View) {
    if (indexOfChild(view) != -1) {
        removeView(view)
    } else {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
