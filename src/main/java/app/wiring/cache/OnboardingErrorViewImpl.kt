/*
 * Renders onboarding error state into four tagged views and exposes click streams for cancel and
 * retry. A state with null information leaves the views unchanged. The back-click stream passed in
 * is merged into the cancel stream, so back and the cancel button reach the same handler.
 */
package app.wiring.cache

import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import ids.ViewTagKeys
import io.reactivex.Observable

class OnboardingErrorViewImpl(private val backClicks : Observable<Unit>)
    : BaseView(), OnboardingErrorView {

    private val cancelBtn by bindView<Button>(ViewTagKeys.CANCEL_BTN)
    private val retryBtn by bindView<Button>(ViewTagKeys.RETRY_BTN)
    private val titleView by bindView<TextView>(ViewTagKeys.TITLE)
    private val messageView by bindView<TextView>(ViewTagKeys.MESSAGE)

    /**
     * TextInformation is resolved against this view's context Resources. ResourceIds hands the ids
     * to TextView.setText, which looks them up itself. Both branches set the title, the message
     * and the retry label.
     */
    override fun accept(viewState: OnboardingErrorViewState) {
        viewState.information?.let { information ->
            when (information) {
                is OnboardingErrorInformation.TextInformation -> {
                    val resources = context.resources
                    titleView.text = information.getTitleText(resources)
                    messageView.text = information.getMessageText(resources)
                    retryBtn.text = information.getRetryText(resources)
                }
                is OnboardingErrorInformation.ResourceIds -> {
                    titleView.setText(information.getTitleRes())
                    messageView.setText(information.getMessageRes())
                    retryBtn.setText(information.getRetryRes())
                }
            }
        }
    }


    override fun observeCancelClicks(): Observable<Unit> = backClicks.mergeWith(ViewClickObservable(cancelBtn))

    override fun observeRetryClicks(): Observable<Unit> = ViewClickObservable(retryBtn)

}
