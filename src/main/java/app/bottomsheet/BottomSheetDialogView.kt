/*
 * Shows a bottom sheet dialog from the first view state that carries information, and turns row
 * taps and dialog cancellation into click streams. accept inflates the content, fills the title
 * and subtitle according to the kind of information, and binds the actions list through one shared
 * adapter. Row taps push the action's key into actionClicksRelay. Cancelling the dialog goes
 * through DialogCancelListener into cancelClicksRelay. The presenter subscribes to both relays
 * through the observe methods.
 */
package app.bottomsheet

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.ListItemAdapter
import app.loader.VerticalDividerDecoration
import app.loader.singleListItemViewType
import app.loader.wrapItem
import app.loading.DebouncedClickListener
import app.loading.DialogView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.factories.router.ViewIds
import app.factories.router.ViewTagKeys

class BottomSheetDialogView : BaseView(), BottomSheetContract, DialogView {

  override var dialog: Dialog? = null
  override var disposable: Disposable = Disposables.disposed()
  val actionClicksRelay: m9.c_2<Any> = m9.c_2.E1()
  val cancelClicksRelay: m9.c_2<Unit> = m9.c_2.E1()

  /**
   * The lambda binds one SheetAction to a row inflated from item_bottom_sheet_action. It sets
   * every view's visibility in both branches, because RecyclerView reuses rows that an earlier
   * action may have hidden.
   */
  private val adapter: ListItemAdapter = ListItemAdapter(
      delegates = singleListItemViewType(ViewIds.item_bottom_sheet_action) { action: SheetAction ->
        val resources = view.resources

        // Set title
        findView<TextView>(ViewTagKeys.action_title).apply {
          text = action.titleSupplier(resources)
        }

        // Set subtitle
        findView<TextView>(ViewTagKeys.action_subtitle).apply {
          val subtitleText = action.subtitleSupplier(resources)
          text = subtitleText
          // A null or empty subtitle sets the subtitle view to GONE, so it takes no layout space
          // in the row.
          visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Set icon
        findView<ImageView>(ViewTagKeys.action_icon).also { iconView ->
          val iconBinder = action.iconBinder
          // With an icon binder, the binder sets the image and the view is shown. Without one, the
          // icon view is hidden.
          if (iconBinder != null) {
            iconBinder(iconView)
            iconView.visibility = View.VISIBLE
          } else {
            iconView.visibility = View.GONE
          }
        }

        // Optional visibility
        findView<View>(ViewTagKeys.action_marker).apply {
          // The marker is shown only for actions flagged visible, and SheetAction defaults that
          // flag to false.
          visibility = if (action.visible) View.VISIBLE else View.GONE
        }

        // Set up click handler
        findView<View>(ViewTagKeys.action_root).setOnClickListener(object : DebouncedClickListener() {
          override fun onDebouncedClick(v: View) {
            // The action's key is emitted rather than the action itself. The presenter hands that
            // key to the callback's onAction.
            actionClicksRelay.c(action.key)
          }
        })
      }
  )

  override fun accept(viewState: BottomSheetDialogViewState) {
    // Once a dialog exists, later states are ignored. A state without information builds nothing.
    if (dialog != null) return
    val information = viewState.information ?: return
    val context = context

    attachDialog(BottomSheetDialog(context).apply {
      val dialogContentView = LayoutInflater.from(context)
          .inflate(ViewIds.dialog_bottom_sheet, null, false) as ViewGroup
      val res = dialogContentView.resources

      // The sealed type has two kinds. Resource information resolves ids with getString, while
      // text information computes its strings from Resources.
      when (information) {
        is BottomSheetInformation.ResourceInformation -> {
          dialogContentView.findViewById<TextView>(ViewTagKeys.sheet_title)?.apply {
            text = res.getString(information.titleResId)
          }
          // The subtitle view is made visible only when a subtitle exists. Otherwise its
          // visibility stays as the layout defines it.
          information.subtitleResId?.let { subtitleResId ->
            dialogContentView.findViewById<TextView>(ViewTagKeys.sheet_subtitle)?.apply {
              text = res.getString(subtitleResId)
              visibility = View.VISIBLE
            }
          }
        }

        is BottomSheetInformation.TextInformation -> {
          dialogContentView.findViewById<TextView>(ViewTagKeys.sheet_title)?.apply {
            text = information.getTitle(res)
          }
          information.getSubtitle(res)?.let { subtitle ->
            dialogContentView.findViewById<TextView>(ViewTagKeys.sheet_subtitle)?.apply {
              text = subtitle
              visibility = View.VISIBLE
            }
          }
        }
      }

      dialogContentView.findViewById<RecyclerView>(ViewTagKeys.sheet_actions)?.apply {
        layoutManager = LinearLayoutManager(this.context)
        addItemDecoration(VerticalDividerDecoration(this.context))
        adapter = this@BottomSheetDialogView.adapter
        // Each SheetAction is wrapped into a list item so the single view type delegate above can
        // bind it.
        this@BottomSheetDialogView.adapter.updateItems(information.getActions().map { wrapItem(it) })
      }

      setContentView(dialogContentView)
      // Cancelling, for example by the back button or a tap outside the sheet, reaches
      // DialogCancelListener, which emits Unit on cancelClicksRelay.
      setOnCancelListener(DialogCancelListener(this@BottomSheetDialogView))
    })
  }

  override fun observeCancelClicks(): Observable<Unit> = cancelClicksRelay

  override fun observeActionClicks(): Observable<Any> = actionClicksRelay
}
