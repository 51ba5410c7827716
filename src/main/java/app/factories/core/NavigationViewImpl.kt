/*
 * Renders the navigation bar. On the first state carrying an item list, it builds one item view
 * per entry, sorted by order. On each state with an active key, it selects the matching item. Item
 * clicks leave through a relay as keys, and each item's click listener is cleared when the view's
 * disposables are disposed.
 */
package app.factories.core

import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.BaseView
import app.feature3.FeatureRepository
import app.loading.ViewBindings
import app.ui.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

class NavigationViewImpl(
        private val featureRepository: FeatureRepository,
        private val backClicks: Observable<Unit>
) : BaseView(), NavigationView {

    private val navigationBar: LinearLayout by ViewBindings.bindView(this, R.id.navigation_bar)
    /**
     * Fed by NavigationItemClickListener, which is why this relay is internal rather than private.
     */
    internal val navigationItemClicks = PublishRelay.create<String>()
    private var navigationItems: List<NavigationItemDetails>? = null

    override fun observeBackClicks(): Observable<Unit> = backClicks

    override fun observeNavigationItemClicks(): Observable<String> = navigationItemClicks

    override fun render(viewState: NavigationViewState) {
        viewState.navigationItemDetails?.let {
            // Rebuilding only when the list differs keeps renderDefaultNavigationItems from
            // running on repeated states; a second, different list would fail its one-time check.
            if (navigationItems != it) {
                navigationItems = it
                navigationBar.renderDefaultNavigationItems()
            }
        }

        viewState.activeItemKey?.let {
            setActiveItem(it)
        }
    }

    override fun applyTheme() {
        if(featureRepository.isEnabled("feature_white_theme")){
            navigationBar.setBackgroundResource(R.color.navigation_bar_white_theme_background)
        }
    }

    private fun LinearLayout.renderDefaultNavigationItems() {
        check(childCount == 0) { "Navigation items can be rendered only once" }

        val context = context

        navigationItems
                .orEmpty()
                .sortedWith(NavigationItemComparator())
                .forEach { details ->
                    val itemView = NavigationItemView(context)

                    itemView.id = details.titleResId
                    // The tag carries the item's details so that setActiveItem can read each
                    // child's key.
                    itemView.tag = details
                    itemView.setOnClickListener(NavigationItemClickListener(this@NavigationViewImpl, details))
                    addDisposable(Disposables.fromAction(ItemViewClickDisposer(itemView)))

                    itemView.bind(details.iconResId, details.titleResId)

                    // Every item is added with the same weight, so each gets an equal share of the
                    // bar.
                    addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f))
                }
    }

    private fun setActiveItem(key: String) {
        val group: ViewGroup = navigationBar
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            // Each child is cast to its tagged details; only the child whose key matches is
            // selected, and every other child is deselected.
            val itemKey = (child.tag as NavigationItemDetails).key
            child.isSelected = itemKey == key
        }
    }

}
