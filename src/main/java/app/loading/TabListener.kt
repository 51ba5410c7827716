/*
 * Tab listener with no-op selected and unselected callbacks; implementers still supply
 * onTabReselected.
 */
package app.loading

import com.google.android.material.tabs.TabLayout

interface TabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) =
        Unit

    override fun onTabUnselected(tab: TabLayout.Tab) =
        Unit
}
