/*
 * Lifecycle calls a host makes on a view: attach to a root view, finish transitions and destroy.
 */
package app.common

import android.view.View

interface ViewListener {
    fun completeTransitions()
    fun attach(rootView: View)
    fun destroy()
}
