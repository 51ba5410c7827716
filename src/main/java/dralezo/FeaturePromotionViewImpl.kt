/*
 * List item holder that renders one FeaturePromotionViewState and reports clicks on its action
 * button and dismiss view as that state's featureKey. accept fills the views and reinstalls both
 * click listeners. observeActionClicks and observeDismissClicks hand out the fields actionClicks
 * and dismissClicks that those listeners feed.
 */
package dralezo

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindHolderView
import io.reactivex.Observable
import app.pubsub.c_2
import overview.R

internal class FeaturePromotionViewImpl(
    rootView: View
) : PluginViewHolder(rootView), FeaturePromotionView {

  val titleView by bindHolderView<TextView>(R.id.title)
  val descriptionView by bindHolderView<TextView>(R.id.description)
  val iconView by bindHolderView<ImageView>(R.id.icon)
  val actionView by bindHolderView<Button>(R.id.action)
  val dismissView by bindHolderView<View>(R.id.dismissBtn)

  private val actionClicks: c_2<String> = c_2.E1()
  private val dismissClicks: c_2<String> = c_2.E1()

  override fun accept(viewState: FeaturePromotionViewState) {
    titleView.setText(viewState.title)
    descriptionView.setText(viewState.description)

    // A null titleIcon hides the icon with GONE so it takes no space; otherwise the icon is made
    // visible again, as an earlier accept may have hidden it.
    if (viewState.titleIcon != null) {
      iconView.visibility = View.VISIBLE
      iconView.setImageResource(viewState.titleIcon)
    } else {
      iconView.visibility = View.GONE
    }

    actionView.setText(viewState.action)

    // Each accept replaces the previous listeners, so clicks report the featureKey of the most
    // recently bound state.
    actionView.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View) {
        actionClicks.c(viewState.featureKey)
      }
    })

    dismissView.setOnClickListener(object : DebouncedClickListener() {
      override fun onDebouncedClick(v: View) {
        dismissClicks.c(viewState.featureKey)
      }
    })
  }

  override fun observeDismissClicks(): Observable<String> = dismissClicks

  override fun observeActionClicks(): Observable<String> = actionClicks

}
