/*
 * Binds the search screen's views and turns them into the event streams its presenter reads and
 * the view states it renders. onViewCreated sets up the snackbar controller before the plug-ins
 * start, and accept relies on it. Input events come either debounced or from the search key, and
 * the mode is chosen once by a feature flag.
 */
package app.overview.search2

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import app.common.BaseView
import app.feature3.FeatureRepository
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.hideKeyboard
import app.loading.keyboardSearchClicks
import app.loading.setTextAndMoveCursorToEnd
import app.loading.setupInAppKeyboardManager
import b40.o_2
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import overview.R
import java.util.concurrent.TimeUnit

/**
 * The rewritten overview search's screen (view_overview_search): the search field, whose input the
 * presenter submits (after 500 ms without typing with feature_overview_search_debounced on, else
 * on the keyboard's search key, and an emptied field at once), the list plug-ins' rows (the
 * history, the found transactions) and their messages, and a request for older results when the
 * list reaches its end while more remain.
 */
class OverviewSearchInteractor(
    featureRepository: FeatureRepository,
    private val backClicks: o_2<Unit>,
    override val views: Map<@JvmSuppressWildcards Class<*>, @JvmSuppressWildcards ViewHolderFactory<*, *>>,
    override val presenters: List<@JvmSuppressWildcards PluginPresenter>
) : BaseView(), OverviewSearchUiEvents, ListPluginHost, SnackbarHost {

    /**
     * Assigned in onViewCreated; accept dismisses through it, so a state arriving before that
     * would throw.
     */
    override lateinit var snackbarRenderer: SnackbarController

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val input by bindView<EditText>(R.id.input)
    private val inputLoading by bindView<View>(R.id.inputLoading)
    private val clearBtn by bindView<View>(R.id.clearBtn)
    private val resultsView by bindView<ListPluginRecyclerView>(R.id.resultsView)

    override val recyclerView: ListPluginRecyclerView
        get() = resultsView

    /**
     * Read once when the view is constructed; a later change of the flag does not affect this
     * instance.
     */
    private val debounceEnabled = featureRepository.isEnabled("feature_overview_search_debounced")

    override fun onViewCreated() {
        val renderer = SnackbarController(getView())
        // Disposing the view dismisses any snackbar still shown.
        addDisposable(Disposables.fromAction { renderer.dismissSnackbar() })
        snackbarRenderer = renderer
        initPlugins()
    }

    override fun setupKeyboard() {
        val rootView = rootView()
        addDisposables(setupInAppKeyboardManager(rootView))
        addDisposables(Disposables.fromAction { rootView.hideKeyboard() })
        // Clearing emits an empty text. In search key mode it is submitted at once, and with
        // debouncing it is submitted after 500 ms.
        addDisposables(ViewClickObservable(clearBtn).subscribeBy { input.setText(null) })
    }

    override fun observeBackClicks(): Observable<Unit> = backClicks.mergeWith(toolbar.navigationClicks())

    /** The list's end reached while older results remain. */
    override fun observeLoadMoreRequests(): Observable<Unit> = resultsView.loadMoreEvents()

    override fun observeInput(): Observable<OverviewSearchInput> {
        // skipInitialValue keeps the field's current text from being submitted on subscription;
        // the clear button is hidden whenever the text is empty.
        val texts = input.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .doOnNext { clearBtn.isInvisible = it.isEmpty() }
            .share()
        val inputs = if (debounceEnabled) {
            texts.debounce(500, TimeUnit.MILLISECONDS)
        } else {
            // Example: typing "abc" submits nothing until the search key is pressed, which submits
            // "abc" and hides the keyboard. Pressing the key on an empty field submits nothing,
            // while deleting the text to empty submits "" at once.
            Observable.merge(
                input.keyboardSearchClicks()
                    .map { input.text.toString() }
                    .doOnNext { rootView().hideKeyboard() }
                    .filter { it.isNotEmpty() },
                texts.filter { it.isEmpty() }
            )
        }
        return inputs.map { OverviewSearchInput(it) }
    }

    override fun accept(viewState: OverviewSearchViewState) {
        // Only a keyword that a plug-in puts in replaces the typed text.
        viewState.overridingInput?.let(input::setTextAndMoveCursorToEnd)
        // isInvisible keeps the indicator's space in the layout, so the field does not shift as
        // loading toggles.
        inputLoading.isInvisible = !viewState.loading
        // A null pluginStates leaves the list as it was last rendered.
        viewState.pluginStates?.let { resultsView.renderState(it, viewState.hasMoreToLoad) }
        val message = viewState.message
        // A state with no message dismisses the current snackbar, so a message stays only while
        // the states carry it.
        if (message != null) {
            message.showIn(this, context)
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }
}
