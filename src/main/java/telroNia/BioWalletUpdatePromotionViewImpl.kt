/*
 * Android view for the promotion screen. It binds a toolbar, a message and a button by id, shows
 * or hides the button and message together according to actionVisible, and exposes click streams.
 * Finish requests merge the injected back-click stream with toolbar navigation clicks, so either
 * source emits.
 */
package telroNia

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable

class BioWalletUpdatePromotionViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), BioWalletUpdatePromotionView {

    private val toolbar by bindView<Toolbar>(ViewIds.toolbar)
    private val actionMessage by bindView<TextView>(ViewIds.action_message)
    private val actionBtn by bindView<Button>(ViewIds.action_btn)

    override fun accept(viewState: BioWalletUpdatePromotionViewState) {
        // GONE, unlike INVISIBLE, also removes the view from layout, so hidden controls take no
        // space.
        actionBtn.visibility = if (viewState.actionVisible) View.VISIBLE else View.GONE
        actionMessage.visibility = if (viewState.actionVisible) View.VISIBLE else View.GONE
    }

    override fun observeFinishRequests(): Observable<Unit> =
        backClicks.mergeWith(toolbar.navigationClicks())

    override fun observeActionClicks(): Observable<Unit> =
        ViewClickObservable(actionBtn)
}
