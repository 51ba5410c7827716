package app.factory.session

import android.view.View
import app.factory.session.MelteVelViewState.VelnoToDetailedViewState
import app.loading.DebouncedClickListener
import io.reactivex.functions.Consumer

/**
 * On a debounced tap, only the item's id, not the whole state, goes to clickRelay.
 */
class MelteVelClickAction(
    private val clickRelay: Consumer<String>,
    private val item: VelnoToDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        clickRelay.accept(item.id)
    }
}
