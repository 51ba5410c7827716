/*
 * Renders the alias invitation screen. It exposes the back and promotion clicks to the presenter
 * and sets the promotion title from each view state it accepts.
 */
package obnevik

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import common.BaseView
import io.reactivex.Observable
import app.loading.ViewClickObservable
import loading.bindView
import transfer.R

class AliasInvitationView(private val backClicks: Observable<Unit>) : BaseView(), AliasInvitationScreen {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val promotionTitle: TextView by bindView(R.id.alias_payment_promotion_title)
    private val promotionBtn: Button by bindView(R.id.alias_payment_promotion_button)

    /**
     * Back clicks come from both the injected stream and the toolbar's navigation icon, so either
     * one triggers the same presenter handling.
     */
    override fun observeBackClicks(): Observable<Unit> =
        backClicks.mergeWith(toolbar.navigationClicks())

    override fun observePromotionClicks(): Observable<Unit> =
        ViewClickObservable(promotionBtn)

    /**
     * With no contact name, the subtitle is formatted from the phone number alone. Otherwise it is
     * formatted from the name followed by the number, so the two resources must take their
     * arguments in that order.
     */
    override fun accept(viewState: AliasInvitationViewState) {
        promotionTitle.text =
            if (viewState.phoneContactName == null) {
                context.getString(
                    R.string.alias_invitation_subtitle,
                    viewState.phoneNumber
                )
            } else {
                context.getString(
                    R.string.alias_invitation_subtitle_with_name,
                    viewState.phoneContactName,
                    viewState.phoneNumber
                )
            }
    }

}
