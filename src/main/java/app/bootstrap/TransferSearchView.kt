/*
 * Drives a search screen: it keeps the root view clear of the soft keyboard, lays out the result
 * list and wires the clear button in setUpView, registering each teardown with addDisposable.
 * accept pushes state into the adapter and loading indicator. The stream methods turn back and
 * navigation clicks, debounced text changes and result clicks into b40.o_2 values, and historical
 * input results are fed back into the text field.
 */
package app.bootstrap

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.VerticalDividerDecoration
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.hideKeyboard
import app.loading.setTextAndMoveCursorToEnd
import app.transfer2.ViewIds
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

internal class TransferSearchView(
    private val backClicks: Observable<Unit>
) : BaseView(), SearchResultView {

    private val toolbar by bindView<Toolbar>(ViewIds.transferSearchToolbar)

    private val input by bindView<EditText>(ViewIds.transferSearchInput)

    private val inputLoading by bindView<View>(ViewIds.transferSearchInputLoading)

    private val clearBtn by bindView<View>(ViewIds.transferSearchClearButton)

    private val resultsView by bindView<RecyclerView>(ViewIds.transferSearchResults)

    private val resultsAdapter = SearchResultAdapter()

    override fun setUpView() {
        val rootView = rootView

        // look up the hosting activity through the context wrappers
        var context = rootView.context
        var activity: Activity? = null
        // Walks baseContext until an Activity turns up; if the chain ends first, activity stays
        // null, an already disposed Disposable is added, and no keyboard handling is installed.
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        // keep the root view above the soft keyboard
        addDisposable(
            activity?.let { hostActivity ->
                val window = hostActivity.window
                val decorView = window.decorView
                // On API 30 and later, the IME animation callback moves the root view by margins;
                // earlier versions fall back to a global layout listener that pads it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.setWindowInsetsAnimationCallback(
                        ImeInsetsCallback(rootView)
                    )
                    Disposables.fromAction(
                        ClearInsetsAction(decorView)
                    )
                } else {
                    val keyboardListener = KeyboardLayoutListener(rootView, window, decorView)
                    decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
                    // Adjust-resize is forced at once, not only on the first layout, and the
                    // cleanup later sets adjust nothing rather than the earlier mode.
                    if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                    Disposables.fromAction(
                        KeyboardCleanupAction(decorView, keyboardListener, window)
                    )
                }
            } ?: Disposables.disposed()
        )

        // hide the keyboard on dispose
        addDisposable(Disposables.fromAction { rootView.hideKeyboard() })

        // toggle the soft keyboard
        with(input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            // Asks the IME to show the keyboard implicitly as the screen opens; 0 passes no hide
            // flags.
            toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        // layout result view
        resultsView.layoutManager = LinearLayoutManager(resultsView.context, LinearLayoutManager.VERTICAL, false)
        resultsView.adapter = resultsAdapter
        // Change animations are turned off just below, so changed items are not cross-faded.
        resultsView.addItemDecoration(VerticalDividerDecoration(resultsView.context))
        (resultsView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // clear the input
        addDisposable(
            ViewClickObservable(clearBtn)
                .subscribeBy(onNext = {
                    input.setText(null)
                })
        )
    }

    /**
     * A null searchResults leaves the list as it is, so a loading-only state keeps current
     * results; INVISIBLE keeps the indicator's layout space.
     */
    override fun accept(viewState: TransferSearchViewState) {
        // only update if there's new data
        viewState.searchResults?.let(resultsAdapter::updateData)

        // update the loading indicator state
        inputLoading.visibility = if (viewState.loading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Back presses passed in and toolbar navigation clicks both count as clear clicks.
     */
    override fun clearClicks(): b40.o_2<Unit> = b40.o_2.from(backClicks.mergeWith(toolbar.navigationClicks()))

    /**
     * skipInitialValue drops the text present at subscription. The clear button updates on every
     * keystroke, before the debounce, so typing "a" then "ab" within 500 ms emits only "ab".
     * Tapping clear sets null text, which arrives as an empty query.
     */
    override fun searchQueries(): b40.o_2<String> {
        return b40.o_2.from(input.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .doOnNext {
                clearBtn.visibility = if (it.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            // defer querying the search until the user stops typing
            .debounce(500, TimeUnit.MILLISECONDS))
    }

    /**
     * Writing a historical input into the field also fires a text change, so it is searched again
     * after the debounce.
     */
    override fun resultClicks(): b40.o_2<TransferSearchResult> {
        return b40.o_2.from(resultsAdapter.searchResults
            .doOnNext { searchResult ->
                if (searchResult.type == TransferSearchResult.ResultType.HISTORICAL_INPUT) {
                    input.setTextAndMoveCursorToEnd(searchResult.description)
                }
            }
            .filter {
                // historical inputs only fill the search input and are not passed on
                it.type != TransferSearchResult.ResultType.HISTORICAL_INPUT
            })
    }
}
