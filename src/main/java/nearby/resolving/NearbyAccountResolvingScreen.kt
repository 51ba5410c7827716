/*
 * Gives the nearby account resolving presenter its back clicks by merging an injected stream with
 * toolbar navigation clicks, and ignores every view state it receives.
 */
package nearby.resolving

import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.loading.bindView
import app.transfer2.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable

class NearbyAccountResolvingScreen(
      private val backClicks: Observable<Unit>
) : BaseView(), NearbyAccountResolvingView {

      private val toolbar: Toolbar by bindView(R.id.toolbar)

      override fun observeBackClicks(): Observable<Unit> {
            return backClicks.mergeWith(toolbar.navigationClicks())
      }

      /**
       * Left empty because the matching presenter never emits a state.
       */
      override fun accept(viewState: NearbyAccountResolvingViewState) {}
      
}
