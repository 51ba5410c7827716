/*
 * Preferences screen view. setUpViews wires the toolbar, snackbar controller and list, and
 * registers disposables that dismiss the snackbar and unbind the adapter. render then applies each
 * PreferencesViewState to the toolbar title, the snackbar and the adapter. setUpViews must run
 * before render, because render uses snackbarRenderer, a lateinit set there. The back, error and
 * secret-unlock streams come from the constructor's backClicks, the toolbar and the adapter.
 */
package preferences

import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.DividerStrategy
import app.loader.StrategyDividerDecoration as ItemDividerDecoration
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.resources.ViewTagKeys
import app.view.flows.longClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

internal class PreferencesFragment(
    private val backClicks: Observable<Unit>
) : BaseView(), PreferencesViewContract,
    SnackbarHost {
    private val toolbar: Toolbar by bindView(ViewTagKeys.TOOLBAR)
    private val preferencesList: RecyclerView by bindView(ViewTagKeys.PREFERENCES_LIST)

    override lateinit var snackbarRenderer: SnackbarController

    private val adapter: PreferencesAdapter = PreferencesAdapter()

    override fun setUpViews() {
        // Disposing the view dismisses any snackbar that is still showing.
        snackbarRenderer = SnackbarController(rootView()).also { snackbarRenderer ->
            addDisposable(Disposables.fromAction(snackbarRenderer::dismissSnackbar))
        }

        toolbar.elevateOnRecyclerScroll(preferencesList)
        preferencesList.run {
            val context = this@PreferencesFragment.context()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemDividerDecoration(
                    context,
                    // View type of the separator rows, which get no divider.
                    dividerStrategy = DividerStrategy.ViewTypesStrategy(10)
                )
            )
            // Lets the list skip re-measuring itself when the adapter's contents change.
            setHasFixedSize(true)
            adapter = this@PreferencesFragment.adapter
            // Calls adapter.unbindAll on this list when the view is disposed.
            Disposables.fromAction {
                this@PreferencesFragment.adapter.unbindAll(this)
            }.let(this@PreferencesFragment::addDisposable)
        }
    }

    override fun render(viewState: PreferencesViewState) {
        // pageTitle
        viewState.pageTitle?.let(toolbar::setTitle)

        // A null title leaves the previous one in place. An error that yields a message shows a
        // snackbar; when there is no error, or it yields no message, the current snackbar is
        // dismissed.
        viewState.error?.toSnackbarMessage(context())
            ?.let {
                showSnackbar(
                    text = it,
                    duration = SnackbarMessage.Duration.SnackbarDefaultAction()
                )
            } ?: snackbarRenderer.dismissSnackbar()

        // A null list keeps the current rows; otherwise the list is submitted together with the
        // state's diff.
        viewState.preferences?.let { adapter.submit(it, viewState.diff) }
    }

    override fun navigationClicks(): Observable<Unit> {
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    /**
     * Emits whatever adapter.getPreferenceIds() emits.
     */
    override fun errorMessages(): Observable<String> {
        return adapter.getPreferenceIds()
    }

    /**
     * Toolbar taps feed observeSecretSequence as input and long presses as confirmation, and each
     * emission also shows a short toast.
     */
    override fun secretUnlocks(): Observable<Unit> {
        return observeSecretSequence(
            inputStream = ViewClickObservable(toolbar),
            confirmStream = toolbar.longClicks()
        )
            .doOnNext { Toast.makeText(context(), "Dark secrets unlocked", Toast.LENGTH_SHORT).show() }
    }
}
