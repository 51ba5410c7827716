/*
 * Renders widget preferences state as exactly one of four layouts: a full-screen loader, an error
 * message, an empty-list message or the configuration list. The error and empty cases share the
 * same error views and title text, so only the title tells them apart. The screen also exposes
 * back, retry, preference and account-selection input as streams for the presenter.
 */
package widget.preferences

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

class WidgetPreferencesScreen(private val backClicks: Observable<Unit>) : BaseView(), WidgetPreferencesView {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val fullScreenLoadingView: View by bindView(R.id.fullScreenLoadingView)
    private val fullScreenErrorViews: View by bindView(R.id.fullScreenErrorViews)
    private val errorTitleView: TextView by bindView(R.id.errorTitleView)
    private val errorRetryBtn: Button by bindView(R.id.errorRetryBtn)

    private val widgetConfigurationList: WidgetConfigurationRecyclerView by bindView(R.id.widgetConfigurationList)

    override fun setUpViews() {
        toolbar.elevateOnRecyclerScroll(widgetConfigurationList)
    }

    override fun observeBackClicks(): Observable<Unit> {
        // Either source reaches the presenter's back handling, which clears the interactor cache.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun accept(viewState: WidgetPreferencesViewState) {
        // Branches are checked in order, so loading wins over an error and an error wins over an
        // empty list. Each branch sets all three containers, so no stale visibility survives a
        // change of state.
        when {
            viewState.accountsQueryLoading -> {
                fullScreenLoadingView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the list's layout space while it is hidden.
                widgetConfigurationList.visibility = View.INVISIBLE
                fullScreenErrorViews.visibility = View.GONE
            }
            viewState.accountsQueryError != null -> {
                // Left errors are shown as the fatal error's user message. Right holds messages
                // joined one per line, so ["A", "B"] becomes "A\nB", and a blank result falls back
                // to the general error string.
                errorTitleView.text = when (val error = viewState.accountsQueryError) {
                    is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
                    null -> context.getString(R.string.error_general_error)
                    is Either.Right -> {
                        error.value.joinToString("\n").takeUnless {
                            it.isBlank()
                        } ?: context.getString(R.string.error_general_error)
                    }
                }

                fullScreenErrorViews.visibility = View.VISIBLE
                widgetConfigurationList.visibility = View.INVISIBLE
                fullScreenLoadingView.visibility = View.GONE
            }
            // This branch is reached only when the state is neither loading nor in error.
            // listItems.first is the item-list half of the pair, and an empty list shows the error
            // views with the empty-list text.
            viewState.listItems.first.isEmpty() -> {
                errorTitleView.text = context.getString(R.string.widget_preferences_empty_list)

                fullScreenErrorViews.visibility = View.VISIBLE
                widgetConfigurationList.visibility = View.INVISIBLE
                fullScreenLoadingView.visibility = View.GONE
            }
            else -> {
                val initialSelectedAccounts = viewState.initialSelectedAccounts
                val listItems = viewState.listItems

                // The initial selection is applied before the items are submitted, and only when
                // the state carries one; a null skips the call.
                if (initialSelectedAccounts != null) {
                    widgetConfigurationList.setInitialSelectedAccounts(initialSelectedAccounts)
                }
                widgetConfigurationList.submitListItems(listItems)

                widgetConfigurationList.visibility = View.VISIBLE
                fullScreenErrorViews.visibility = View.GONE
                fullScreenLoadingView.visibility = View.GONE
            }
        }
    }

    override fun observeRetryClicks(): Observable<Unit> {
        // Emits on each tap of the retry button, which makes the presenter query the accounts
        // again.
        return ViewClickObservable(errorRetryBtn)
    }

    override fun observePreferenceClicks(): Observable<WidgetPreferenceType> {
        // Both the preference and the selection streams come directly from the list widget.
        return widgetConfigurationList.getPreferencesObservable()
    }

    override fun observeSelectedAccounts(): Observable<Set<String>> {
        return widgetConfigurationList.getSelectedAccountsObservable()
    }

}
