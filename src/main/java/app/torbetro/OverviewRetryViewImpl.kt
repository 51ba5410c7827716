/*
 * Shows the retry title and button text from the state's information and reports retry button
 * clicks.
 */
package app.torbetro

import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import overview.OverviewIds

class OverviewRetryViewImpl : BaseView(), OverviewRetryView {
    private val retryBtn: Button by bindView(OverviewIds.retryButton)

    private val retryTitle: TextView by bindView(OverviewIds.retryTitle)

    override fun observeRetryClicks(): Observable<Unit> {
        return ViewClickObservable(retryBtn)
    }

    override fun accept(viewState: OverviewRetryViewState) {
        viewState.information.apply {
            // The resource variant passes IDs to setText, which looks them up, while the text
            // variant computes strings from the context's Resources. A null information matches
            // neither branch and leaves the current texts unchanged.
            if (this is OverviewRetryInformation.ResourceInformation) {
                retryTitle.setText(titleResId())
                retryBtn.setText(buttonResId())
            } else if (this is OverviewRetryInformation.TextInformation) {
                val resources = context.resources

                retryTitle.text = title(resources)
                retryBtn.text = buttonText(resources)
            }
        }
    }
}
