/*
 * Connects the overview search screen's toolbar, text input, loading indicator, clear button and
 * results list to reactive streams. setupKeyboard registers keyboard handling, renderer providers
 * and the clear button with the base view's disposables, and render pushes each view state back
 * into the widgets. What observeInput emits depends on a feature flag read once at construction:
 * either every edit after a pause, or explicit keyboard searches plus cleared input. Back clicks
 * come from both the injected stream and the toolbar's navigation icon.
 */
package app.overview.search3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import app.common.BaseView
import app.loading.bindView
import app.loading.ViewClickObservable
import app.loading.hideKeyboard
import app.loading.keyboardSearchClicks
import app.loading.setTextAndMoveCursorToEnd
import app.loading.setupInAppKeyboardManager
import app.feature3.FeatureRepository
import app.overview.pluginlist.ListPluginAction
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import listplugin.ListPluginRenderer
import overview.R
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class OverviewSearchView2(
  featureRepository: FeatureRepository,
  private val rendererProviders: List<Provider<List<ListPluginRenderer<*>>>>,
  private val backClicks: Observable<Unit>
) : BaseView(), OverviewSearchView {

  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val input by bindView<EditText>(R.id.input)
  private val inputLoading by bindView<View>(R.id.inputLoading)
  private val clearBtn by bindView<View>(R.id.clearBtn)
  private val resultsView by bindView<ListPluginRecyclerView>(R.id.resultsView)

  /**
   * Read only once, so a flag change affects this instance's observeInput only if it is called
   * after the change.
   */
  private val debounceEnabled = featureRepository.isEnabled("feature_overview_search_debounced")

  override fun setupKeyboard() {
    val rootView = rootView()
    addDisposables(setupInAppKeyboardManager(rootView))
    // When disposed, this action hides the soft keyboard.
    addDisposables(
      Disposables.fromAction {
        rootView.hideKeyboard()
      }
    )

    // Show soft keyboard immediately
    (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
      .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

    // Setup result view
    resultsView.setRendererProviders(rendererProviders)

    // Setup clear btn
    addDisposables(
      ViewClickObservable(clearBtn)
        .subscribeBy {
          // Clearing makes textChanges emit an empty string, which hides the clear button and, in
          // either mode, forwards the empty query.
          input.setText(null)
        }
    )
  }

  override fun observeBackClicks(): Observable<Unit> {
    return backClicks.mergeWith(toolbar.navigationClicks())
  }

  override fun render(viewState: OverviewSearchViewState) {
    // A null overridingInput leaves the user's text alone. A non-null one replaces it and, through
    // textChanges, is emitted like typed text.
    viewState.overridingInput?.let(input::setTextAndMoveCursorToEnd)
    resultsView.setData(viewState.searchResults)
    // isInvisible keeps the indicator's layout space, so the input does not shift when loading
    // toggles.
    inputLoading.isInvisible = !viewState.loading
  }

  override fun observeLoadOlderItemsRequests(): Observable<Unit> {
    return resultsView.loadOlderItemClicks()
  }

  override fun observeInput(): Observable<String> {
    return if (debounceEnabled) {
      input.textChanges()
          .skipInitialValue()
          .map { it.toString() }
          .doOnNext(::onInputChangedClear)
          .debounce(500, TimeUnit.MILLISECONDS)
    } else {
      Observable.merge(
          // Search starts only on keyboard search clicks with a non-empty input
          input.keyboardSearchClicks()
              .map(::readInputText)
              .doOnNext(::hideKeyboard)
              .filter(NonEmptyPredicate),
          // Only the empty input is forwarded, so the history is shown again after clearing it
          input.textChanges()
              .skipInitialValue()
              .map { it.toString() }
              .doOnNext(::onInputChangedVisibility)
              .filter(EmptyPredicate)
      )
    }
  }

  override fun observeActions(): Observable<ListPluginAction> {
    return resultsView.actionClicks()
  }

  private object EmptyPredicate : Predicate<CharSequence> {
    override fun test(t: CharSequence): Boolean {
      return t.isEmpty()
    }
  }

  private object NonEmptyPredicate : Predicate<String> {
    override fun test(t: String): Boolean {
      return t.isNotEmpty()
    }
  }

  // Hides the clear btn when the input is empty
  private fun onInputChangedClear(text: String) {
    clearBtn.isInvisible = text.isEmpty()
  }

  private fun onInputChangedVisibility(text: String) {
    clearBtn.isInvisible = text.isEmpty()
  }

  /**
   * The click value is ignored. The text is read at the moment of the search click.
   */
  private fun readInputText(action: Unit): String {
    return input.text.toString()
  }

  private fun hideKeyboard(text: String) {
    rootView().hideKeyboard()
  }
}
