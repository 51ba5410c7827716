/*
 * Renders the message center entry as an always-shown toolbar action and relays its clicks.
 * onViewCreated inflates the action layout, sets its tooltip and forwards its clicks into
 * messageCenterAccessStream, which observeMessageCenterAccessClicks hands to the presenter. accept
 * later writes the notification count into that same layout.
 */
package messagecenter

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.common.BasePureView
import app.loading.renderToolbarMenuItem
import com.belleto.mobile.app.messagecenter.access.MessageCenterAccessLayout
import io.reactivex.Observable
import lv.belleto.mobile.R
import app.pubsub.c_2

class MessageCenterAccessView : BasePureView(), MessageCenterAccessInput {

    private val messageCenterAccessStream: c_2<Unit> = c_2.E1()

    override fun onViewCreated() {
        addToolbarAction { menuItem, _ ->
            menuItem.setActionView(R.layout.view_message_center_access)
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            // accept repeats this cast, so it relies on the action view being the layout inflated
            // just above.
            val actionView = menuItem.actionView as MessageCenterAccessLayout

            actionView.setTooltip(menuItem.title)
            actionView.userClicks()
                .subscribe(messageCenterAccessStream)
                .autoDispose()
        }
    }

    override fun accept(viewState: MessageCenterAccessViewState) {
        addToolbarAction { menuItem, _ ->
            val actionView = menuItem.actionView as MessageCenterAccessLayout
            actionView.setNotificationCount(viewState.notificationCount)
        }
    }

    override fun observeMessageCenterAccessClicks(): Observable<Unit> {
        return messageCenterAccessStream
    }

    /**
     * Setup and updates both pass the same item id, order and title, so they address one menu
     * item.
     */
    private fun addToolbarAction(action: (MenuItem, Toolbar) -> Unit) {
        renderToolbarMenuItem(
            itemId = R.id.menu_action_message_center,
            order = 10,
            titleRes = R.string.menu_action_message_center,
            renderBlock = action
        )
    }

}
