/*
 * Renders the selectable cards into a recycler list and turns user input into the streams the
 * presenter binds to. Cancel merges the injected back-press stream with the cancel button.
 */
package app.milador

import android.view.View
import android.widget.Button
import app.common.BaseView
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.setLightStatusBar
import com.belleto.mobile.app.cards.list.CardsListRecyclerView
import functional.util.filterPresent
import functional.util.toOptional
import io.reactivex.Observable

/**
 * View for the Google Pay card selection feature
 */

class GooglePayCardSelectionView(
    private val backClicks: Observable<Unit>
) : BaseView(), GooglePayCardSelectionScreen {

    private val cancelBtn: Button by bindView(ViewIds.button0)

    private val selectionButton: View by bindView(ViewIds.button1)

    private val cardsList: CardsListRecyclerView by bindView(ViewIds.listView2)

    override fun setupView() {
        setLightStatusBar()
    }

    override fun accept(viewState: GooglePayCardSelectionViewState) {
        viewState.selectableCards?.let {
            // A state with null cards leaves the list as it was. Otherwise the list gets the cards
            // paired with null.
            cardsList.setCards(it to null)
        }
    }

    override fun observeCancelClicks(): Observable<Unit> =
        backClicks
            .mergeWith(ViewClickObservable(cancelBtn))

    override fun observeCardSelection(): Observable<String> {
        // Each click reads the list's currently selected card id.
        return ViewClickObservable(selectionButton)
            .map { cardsList.selectedCardId().toOptional() }
            .filterPresent()
    }
}
