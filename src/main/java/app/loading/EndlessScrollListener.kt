package app.loading

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pubsub.PublishSubject
import io.reactivex.Observable

class EndlessScrollListener : RecyclerView.OnScrollListener() {

  private val loadMoreSubject: PublishSubject<Unit> = PublishSubject.create()

  val loadMoreSignal: Observable<Unit>
    get() = loadMoreSubject

  /**
   * Controls whether we need to send an event through loadMoreSubject.
   * It is switched off each time an event is sent.
   */
  var enabled = true

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Only downward scrolls count, and enabled must be set true again before another signal.
    if (dy > 0 && enabled) {
      val layoutManager = recyclerView.layoutManager
      val linearLayoutManager = layoutManager as? LinearLayoutManager
          ?: throw IllegalStateException(
              "Endless scroll helper can only be used with LinearLayoutManager")

      val visibleItemCount = linearLayoutManager.childCount
      val totalItemCount = linearLayoutManager.itemCount

      // If we have reached the end of the list, we should show more things
      if (visibleItemCount + linearLayoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
        enabled = false
        loadMoreSubject.onNext(Unit)
      }
    }
  }

}
