/*
 * View holder that draws the transfer actions as rows in a TransferPreviewLayout and reports row
 * clicks. Each accept calls setHeader(false) and adds one row per action in the view state. Each
 * row gets the action's icon, its title, and a tag with the action's text. Row clicks are
 * debounced and pushed into a relay, which observeActionClicks exposes to the presenter.
 */
package app.transfer.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.transfer2.ActionIcons
import app.transfer2.ActionListIds
import app.transfer2.ActionTitles
import app.transfer2.ServiceItemIds
import app.viewtags.ViewTagKeys
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.app.transfer.plugins.TransferPreviewLayout
import com.belleto.mobile.business.transfer.plugins.actions.TransferAction
import io.reactivex.Observable

class TransferActionsScreen(rootView: View) : PluginViewHolder(rootView), TransferActionsView {

  /**
   * A PublishRelay carries no terminal events, so the click stream cannot end; it does not replay,
   * so clicks made before subscription are lost.
   */
  private val actionClicksRelay = PublishRelay.create<TransferAction>()

  override fun observeActionClicks(): Observable<TransferAction> =
      actionClicksRelay

  override fun accept(viewState: TransferActionsViewState) {
    // The root view must be a TransferPreviewLayout, or this cast throws ClassCastException.
    with(rootView as TransferPreviewLayout) {
      setHeader(false)

      addChildViews(ActionListIds.CONTAINER, viewState.items) { (view, action) ->
        val itemIcon = view.findViewById<ImageView>(ServiceItemIds.TRANSFER_SERVICE_ICON)!!
        val itemTitle = view.findViewById<TextView>(ServiceItemIds.TRANSFER_SERVICE_TITLE)!!

        // This when is used as a value, so it must cover every TransferAction constant; a new
        // constant will not compile until it is mapped here.
        val (iconResId, titleResId) = when (action) {
          TransferAction.E_INVOICES -> ActionIcons.E_INVOICES to ActionTitles.E_INVOICES
          TransferAction.PAYMENTS_LIST -> ActionIcons.PAYMENTS_LIST to ActionTitles.PAYMENTS_LIST
          TransferAction.INTERNATIONAL_PAYMENTS -> ActionIcons.INTERNATIONAL_PAYMENTS to ActionTitles.INTERNATIONAL_PAYMENTS
          TransferAction.NEARBY_ACCOUNTS -> ActionIcons.NEARBY_ACCOUNTS to ActionTitles.NEARBY_ACCOUNTS
          TransferAction.ALIAS_PAYMENTS -> ActionIcons.ALIAS_PAYMENTS to ActionTitles.ALIAS_PAYMENTS
        }

        itemIcon.setImageResource(iconResId)
        itemTitle.setText(titleResId)
        // The tag holds action.toString(), which for an enum is its constant name unless toString
        // is overridden.
        view.setTag(ViewTagKeys.ACTION, action.toString())

        view.setOnClickListener(object : DebouncedClickListener() {
          override fun onDebouncedClick(v: View) {
            // Emits the action captured for this row, not the row's position.
            actionClicksRelay.accept(action)
          }
        })
      }
    }
  }
}
