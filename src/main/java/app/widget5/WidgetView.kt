/*
 * View contract for the balance widget, with click, toggle, refresh and detach callbacks,
 * loading-state display, and the balance-toggle j_2.
 */
package app.widget5

import app.router.BaseView
import b40.j_2

interface WidgetView : BaseView {
    
    fun onWidgetClicked()

    fun onBalanceToggled()
    
    fun observeBalanceToggle(showBalance: Boolean): j_2<Any>

    fun showLoadingState()

    fun hideLoadingState()

    fun onRefresh()

    fun onDetach()
    
}
