/*
 * Row view holder that shows one history keyword and relays a click anywhere on the row as that
 * keyword.
 */
package fentera

import android.view.View
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import overview.R

class OverviewSearchHistoryViewImpl constructor(
  rootView: View
) : PluginViewHolder(rootView), OverviewSearchHistoryView {

  /**
   * One relay serves the holder across rebinds, and observeKeywordClicks hands out this same
   * instance.
   */
  private val keywordSubject: PublishRelay<String> = PublishRelay.create()

  override fun accept(viewState: OverviewSearchHistoryViewState) {
    val keyword: String = viewState.keyword
    rootView.findViewById<TextView>(R.id.overview_history_search_keyword)!!
      .text = keyword

    // Each accept replaces the row's listener, so a reused holder emits the keyword it currently
    // shows rather than an earlier one.
    rootView.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View) {
        keywordSubject.accept(keyword)
      }
    })
  }

  override fun observeKeywordClicks(): Observable<String> = keywordSubject
}
