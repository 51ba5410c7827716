/*
 * Pairs a node id and its parent's node id with the view details that build the node and with any
 * saved view state. findViewIn looks the node's view up through those details.
 */
package app.common

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup

data class StackItem(
    val viewDetails: ViewDetails,
    var savedState: SparseArray<Parcelable>? = null,
    val nodeId: String,
    val directParentWithViewNodeId: String
) {
    fun findViewIn(rootView: ViewGroup): ViewGroup {
        return viewDetails.findView(rootView, nodeId)
    }

    fun getDetails(): ViewDetails {
        return viewDetails
    }
}
