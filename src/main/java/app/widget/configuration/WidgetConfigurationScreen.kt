/*
 * Android view for widget configuration. It exposes user input as RxJava observables and draws
 * each WidgetConfigurationViewState in accept. accept shows exactly one of three layers (loading,
 * error/empty, content) and hides the other two. Clicks, account selections and selected-account
 * sets flow out to the presenter, and new states flow back in.
 */
package app.widget.configuration

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.common2.toFatalError
import app.core.factory.WidgetPreferenceType
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.widget.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.app.widget.configuration.WidgetConfigurationRecyclerView
import functional.util.Either
import io.reactivex.Observable

class WidgetConfigurationScreen(
    private val backClicks: Observable<Unit>
) : BaseView(), WidgetConfigurationView {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val fullScreenLoadingView: View by bindView(R.id.fullScreenLoadingView)
    private val fullScreenErrorViews: View by bindView(R.id.fullScreenErrorViews)
    private val contentViewsGroup: View by bindView(R.id.contentViewsGroup)
    private val errorTitleView: TextView by bindView(R.id.errorTitleView)
    private val errorRetryBtn: Button by bindView(R.id.errorRetryBtn)
    private val widgetConfigurationList: WidgetConfigurationRecyclerView by bindView(R.id.widgetConfigurationList)
    private val completeBtn: Button by bindView(R.id.completeBtn)

    override fun onViewAttached() {
        toolbar.elevateOnRecyclerScroll(widgetConfigurationList)
    }

    override fun backClicks(): Observable<Unit> {
        // Back presses from outside and toolbar navigation-icon clicks are merged into one stream,
        // so the presenter handles both the same way.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun retryClicks(): Observable<Unit> = ViewClickObservable(errorRetryBtn)

    override fun accountSelections(): Observable<WidgetPreferenceType> = widgetConfigurationList.getPreferencesObservable()

    override fun selectedAccounts(): Observable<Set<String>> = widgetConfigurationList.getSelectedAccountsObservable()

    override fun completeClicks(): Observable<Unit> = ViewClickObservable(completeBtn)

    override fun accept(viewState: WidgetConfigurationViewState) { viewState.run {
        // Branch order sets priority: loading wins over an error, and an error wins over an empty
        // list. A state with loading true and an error set therefore shows only the spinner.
        when {
            accountsQueryLoading -> {
                fullScreenLoadingView.visibility = View.VISIBLE
                // Content is made INVISIBLE rather than GONE, so it keeps its layout while hidden.
                contentViewsGroup.visibility = View.INVISIBLE
                fullScreenErrorViews.visibility = View.GONE
            }

            accountsQueryError != null -> {
                // Left carries a Throwable that is turned into a fatal-error string resource.
                // Right carries message lines joined by newlines, so ["A", "B"] shows as "A\nB".
                // An empty or blank list falls back to the general error string.
                val displayedErrorMessage = when (accountsQueryError) {
                    is Either.Left -> {
                        context.getString(accountsQueryError.value.toFatalError().userDisplayedMessage)
                    }

                    is Either.Right -> {
                        accountsQueryError.value.joinToString(separator = "\n").takeIf {
                            it.isNotBlank()
                        } ?: context.getString(R.string.error_general_error)
                    }
                }
                errorTitleView.text = displayedErrorMessage
                fullScreenErrorViews.visibility = View.VISIBLE
                contentViewsGroup.visibility = View.INVISIBLE
                fullScreenLoadingView.visibility = View.GONE
            }

            // An empty item list reuses the error views with an empty-list message, so the content
            // group stays hidden.
            listItems.first.isEmpty() -> {
                errorTitleView.text = context.getString(R.string.widget_configuration_empty_list)
                fullScreenErrorViews.visibility = View.VISIBLE
                contentViewsGroup.visibility = View.INVISIBLE
                fullScreenLoadingView.visibility = View.GONE
            }

            else -> {
                completeBtn.isEnabled = completionEnabled

                // The initial selection is only pushed when present; null leaves the list's
                // current selection as it is.
                initialSelectedAccounts?.let {
                    widgetConfigurationList.setInitialSelectedAccounts(it)
                }

                // listItems pairs the items with an optional DiffResult that the list receives
                // along with them.
                widgetConfigurationList.submitListItems(listItems)

                contentViewsGroup.visibility = View.VISIBLE
                fullScreenErrorViews.visibility = View.GONE
                fullScreenLoadingView.visibility = View.GONE
            }
        }

    }}

}
