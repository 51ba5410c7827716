/*
 * Savings intro view that exposes its button clicks to the presenter and passes received states to
 * renderState.
 */
package app.prisadex

import android.widget.Button
import app.common.BaseView
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import app.services.ViewIds
import io.reactivex.Observable

class SavingsIntroView(
    private val backClicks: Observable<Unit>
) : BaseView(), SavingsIntroActions {

    val cancelButton by bindView<Button>(ViewIds.cancelButton)
    val actionButton by bindView<Button>(ViewIds.actionButton)

    override fun observeActionClicks(): Observable<Unit> {
        return actionButton
            .clicks()
    }

    override fun observeCancelClicks(): Observable<Unit> {
        // Back clicks from the constructor and cancel button clicks share one stream, so both
        // reach the same cancel handling.
        return backClicks
            .mergeWith(cancelButton.clicks())
    }

    override fun accept(value: SavingsIntroViewState) {
        renderState(value)
    }

    fun renderState(viewState: SavingsIntroViewState): Nothing {
        TODO("No state to render")
    }
}
