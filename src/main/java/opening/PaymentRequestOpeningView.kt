/*
 * View for the payment request opening screen. It renders the loading flag and an optional error
 * from each view state. It exposes back clicks, taken from both the injected stream and the
 * toolbar navigation, and retry clicks from the error button.
 */
package opening

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.loading.ViewClickObservable
import app.loading.bindView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import common.Strings
import app.common2.toFatalError
import functional.util.Either
import io.reactivex.Observable
import res.Ids
import app.common.BaseView

class PaymentRequestOpeningView(
    private val backClicks: Observable<Unit>
) : BaseView(), PaymentRequestOpeningEvents {

    private val toolbar: Toolbar by bindView(Ids.toolbar)
    private val loadingView: View by bindView(Ids.loadingView)
    private val errorViews: View by bindView(Ids.errorViews)
    private val errorTitle: TextView by bindView(Ids.errorTitle)
    private val errorBtn: Button by bindView(Ids.errorButton)


    override fun accept(viewState: PaymentRequestOpeningViewState) {
        loadingView.isVisible = viewState.loading
        val error = viewState.error
        if (error != null) {
            errorViews.isVisible = true
            // A Left error shows the message mapped from its fatal error. A Right error joins its
            // strings with newlines; an empty or blank list, for example, yields "" and falls back
            // to the general error text.
            errorTitle.text = when (error) {
                is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
                is Either.Right -> error.value.joinToString("\n").ifBlank {
                    context.getString(Strings.errorGeneralError)
                }
            }

            // Retry is offered only for Left errors. Right message lists show no button.
            errorBtn.isVisible = error is Either.Left
        } else {
            errorViews.isVisible = false
            errorBtn.isVisible = false
        }
    }

    /**
     * Back can come from outside or from the toolbar, and both count equally.
     */
    override fun observeBackClicks(): Observable<Unit> = backClicks.mergeWith(toolbar.navigationClicks())

    override fun observeRetryClicks(): Observable<Unit> = ViewClickObservable(errorBtn)
}
