/*
 * Toolbar view for the profile action: on creation it renders a menu item whose icon is an avatar
 * built from the selected customer's name initials and business flag, always shown as an action.
 * Clicks on that item are fed into customerSelectionStream, which observeProfileSelectionClicks
 * returns to the presenter.
 */
package app.providers.session

import android.view.MenuItem
import app.common.BaseView
import app.factories.core3.SelectedCustomer
import app.loader.AvatarDrawable
import app.loader.initials
import app.loading.MenuItemClickObservable
import app.loading.disposeOnDetach
import app.loading.renderToolbarMenuItem
import io.reactivex.Observable
import lv.belleto.mobile.R
import app.pubsub.c_2

class ProfileViewImpl(
    private val selectedCustomer: SelectedCustomer
) : BaseView(), ProfileView {

    /**
     * Used both as the subscriber to menu item clicks and as the observable handed to the
     * presenter.
     */
    private val customerSelectionStream = c_2.E1<Unit>()

    override fun onViewCreated() {
        renderToolbarMenuItem(
            R.id.menu_action_profile,
            100,
            R.string.menu_action_profile
        ) { menuItem, toolbar ->
            val context = toolbar.context

            val initials =
                selectedCustomer.name.initials

            val isBusiness =
                selectedCustomer.isBusinessCustomer()

            val profileIconDrawable =
                AvatarDrawable(context, initials, isBusiness)

            // apply icon & always show as action
            menuItem.apply {
                icon = profileIconDrawable
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            // subscribe to menu item clicks
            MenuItemClickObservable(menuItem, rootView())
                .subscribe(customerSelectionStream)
                .disposeOnDetach(toolbar)
        }
    }

    /**
     * Calling accept throws IllegalStateException via error().
     */
    override fun accept(viewState: ProfileViewState): Nothing = error("No view state to render")

    override fun observeProfileSelectionClicks(): Observable<Unit> = customerSelectionStream
}
