/*
 * Keeps the pager in step with the tab bar by scrolling smoothly to the selected tab's position.
 */
package app.authentication.login

import app.loading.TabListener
import com.google.android.material.tabs.TabLayout
import com.belleto.mobile.core.ui.widget.ToggleableSwipingViewPager

class TabSelectionListener(private val pager: ToggleableSwipingViewPager) : TabListener {

  override fun onTabSelected(tab: TabLayout.Tab) = pager.setCurrentItem(tab.position, true)

  override fun onTabReselected(tab: TabLayout.Tab) = Unit

}
