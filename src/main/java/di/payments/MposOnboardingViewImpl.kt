/*
 * Supplies the MPos onboarding click streams from two buttons looked up through bindView with ids
 * from ViewIds.
 */
package di.payments

import android.widget.Button
import app.common.BaseView
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import app.services.ViewIds
import io.reactivex.Observable

internal class MposOnboardingViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(),
    MposOnboardingView {

    private val cancelButton by bindView<Button>(ViewIds.cancelButtonId)
    private val actionButton by bindView<Button>(ViewIds.actionButtonId)

    override fun render(viewState: MposOnboardingViewState): Nothing = TODO("No state to render")

    /**
     * Emissions from the injected backClicks count as cancel clicks too, so they reach the
     * presenter's onStop path just like the cancel button.
     */
    override fun observeCancelClicks(): Observable<Unit> =
        backClicks.mergeWith(cancelButton.clicks())

    override fun observeActionClicks(): Observable<Unit> =
        actionButton.clicks()
}
