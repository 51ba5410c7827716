/*
 * Finds the toolbar, message text and retry button by view tag keys, renders each RetryViewState
 * into them and reports button clicks.
 */
package app.retry

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.ids.ViewTagKeys
import app.loading.ViewClickObservable
import app.loading.bind
import io.reactivex.Observable

class RetryViewImpl: BaseView(), RetryView {

    private val toolbar by bind<Toolbar>(ViewTagKeys.retryToolbar)
    private val retryTitle by bind<TextView>(ViewTagKeys.retryTitle)
    private val retryBtn by bind<Button>(ViewTagKeys.retryButton)

    override fun accept(viewState: RetryViewState) {
        // Resource ids are set directly, while text variants are resolved with the root view's
        // resources; a null information leaves the views unchanged.
        when(val information = viewState.information) {
            is RetryInformation.RetryInformationRes -> {
                toolbar.setTitle(information.titleRes)
                retryTitle.setText(information.messageRes)
                retryBtn.setText(information.buttonTextRes)
            }
            is RetryInformation.RetryInformationText -> {
                val res = rootView.resources
                toolbar.title = information.getTitle(res)
                retryTitle.text = information.getMessage(res)
                retryBtn.text = information.getButtonText(res)
            }
            else -> Unit
        }
    }

    /**
     * Each call creates a new click observable on the retry button.
     */
    override fun observeRetryClicks(): Observable<Unit>
            = ViewClickObservable(retryBtn)
}
