/*
 * Android view for the force-inform node. accept renders a ForceInformViewState into the bound
 * title, message and two buttons, and the two observe methods expose button clicks as Unit streams
 * for the presenter.
 */
package app.wiring.network2

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import lv.belleto.mobile.R

class ForceInformScreen : BaseView(), ForceInformView {

    /**
     * Each view is looked up in the layout by its resource id through the bindView delegate.
     */
    private val titleView: TextView by bindView(R.id.force_inform_title)
    private val messageView: TextView by bindView(R.id.force_inform_message)
    private val informBtn: Button by bindView(R.id.force_inform_action_btn)
    private val readMoreLink: Button by bindView(R.id.force_inform_read_more_link)

    override fun accept(viewState: ForceInformViewState) {
        titleView.setText(viewState.title)
        messageView.setText(viewState.message)
        readMoreLink.setText(viewState.link)
        // A null link hides the read-more button, and any non-null link shows it, even an empty
        // one.
        readMoreLink.setVisibility(
            viewState.link?.let { View.VISIBLE } ?: View.GONE
        )
        // The action button is shown only when the state is dismissable.
        informBtn.setVisibility(
            if (viewState.dismissable) View.VISIBLE else View.GONE
        )
    }

    override fun observeActionClicks(): Observable<Unit> = ViewClickObservable(informBtn)

    override fun observeReadMoreClicks(): Observable<Unit> = ViewClickObservable(readMoreLink)

}
