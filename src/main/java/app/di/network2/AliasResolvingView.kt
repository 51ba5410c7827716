/*
 * Android view for the alias resolving screen. accept renders each view state by toggling the
 * loading and error views and filling in the error title. The two observe methods supply the click
 * streams the presenter binds. Views are resolved by resource id through bindView.
 */
package app.di.network2

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.common2.toFatalError
import app.loading.ViewClickObservable
import app.loading.bindView
import app.transfer2.TransferResIds
import functional.util.fold
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import lv.belleto.mobile.R

class AliasResolvingView(
    private val backClicks: Observable<Unit>
) : BaseView(), AliasResolvingUi {

    private val toolbar by bindView<Toolbar>(TransferResIds.aliasResolvingToolbar)
    private val loadingView by bindView<View>(TransferResIds.aliasResolvingLoading)
    private val errorViews by bindView<View>(TransferResIds.aliasResolvingErrorViews)
    private val errorTitle by bindView<TextView>(TransferResIds.aliasResolvingErrorTitle)
    private val errorBtn by bindView<Button>(TransferResIds.aliasResolvingErrorButton)

    override fun accept(viewState: AliasResolvingViewState) {

        loadingView.visibility = if (viewState.loading) View.VISIBLE else View.GONE

        // A null error hides the whole error group. Loading visibility is set on its own, whatever
        // the error is.
        val error = viewState.error
        if (error != null) {

            errorViews.visibility = View.VISIBLE

            // A Throwable on the left shows its fatal-error message. A list on the right is joined
            // one part per line, and a blank result, such as an empty list or only blank strings,
            // falls back to the general error text.
            errorTitle.text = error.fold(
                { context.getString(it.toFatalError().userDisplayedMessage) },
                { messageParts ->
                    messageParts.joinToString(separator = "\n")
                        .takeIf { it.isNotBlank() }
                        ?: context.getString(R.string.error_general_error)
                }
            )
        } else {
            errorViews.visibility = View.GONE
        }

    }

    /**
     * Back presses from the constructor stream and from the toolbar navigation icon reach the
     * presenter as one stream.
     */
    override fun observeBackClicks(): Observable<Unit> =
        backClicks.mergeWith(toolbar.navigationClicks())

    /**
     * Emits for each click on the error button.
     */
    override fun observeRetryClicks(): Observable<Unit> =
        ViewClickObservable(errorBtn)

}
