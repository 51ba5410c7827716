/*
 * Clears an item view's click listener when run as a disposal action.
 */
package app.factories.core

import io.reactivex.functions.Action

class ItemViewClickDisposer(private val itemView: NavigationItemView) : Action {

    override fun run() {
        itemView.setOnClickListener(null)
    }

}
