/*
 * A RecyclerView that lists selectable accounts and is inserted into a ConstraintLayout as a panel
 * running from an anchor view's bottom to the parent's bottom. Each row shows the account name, an
 * optional balance and a selection mark, and a row click passes the account id to listener. A tap
 * that both starts and ends on empty space inside the panel calls cancelListener instead.
 */
package app.payment.form

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loader.DividerStrategy
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.singleListItemViewType
import app.loader.wrapItem
import app.loading.DebouncedClickListener
import app.transfer2.R
import app.transfer2.SelectableAccount
import theme.ThemeResolver

class AccountSelectionList public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        id = R.id.account_selection_list
        // Width -1 is MATCH_PARENT, and height 0 lets the vertical constraints added in
        // attachToLayout decide the height.
        layoutParams = LayoutParams(-1, 0)
        elevation = resources.getDimension(R.dimen.account_selection_elevation)
        setBackgroundColor(ThemeResolver.resolveColor(context, R.attr.account_selection_background))
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(StrategyDividerDecoration(
                context,
                strategy = DividerStrategy.SameTypeNextStrategy
        ))
    }

    var listener: ((String) -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * The list must not already have a parent, since adding a view that has one throws. The
     * controller attaches it only while collapsed.
     */
    fun attachToLayout(constraintLayout: ConstraintLayout, @IdRes anchorViewId: Int) {
        constraintLayout.addView(this)
        ConstraintSet().apply {
            // Cloning first keeps the layout's existing constraints; only this list's top and
            // bottom connections are added before applying.
            clone(constraintLayout)
            connect(id, ConstraintSet.TOP, anchorViewId, ConstraintSet.BOTTOM)
            connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(constraintLayout)
    }

    private val adapter = ListItemAdapter(
        delegates = singleListItemViewType<SelectableAccount>(R.layout.accountItem) { selectableAccount ->
            findView<TextView>(R.id.account_name).apply {
                text = selectableAccount.describe()
            }
            findView<TextView>(R.id.account_balance).apply {
                text = selectableAccount.balanceInfo
                // A null or blank balance hides its row text instead of leaving an empty line.
                visibility = if (selectableAccount.balanceInfo.isNullOrBlank()) GONE else VISIBLE
            }
            val checkImage = findView<View>(R.id.selected_indicator)
            // The check mark appears only on accounts flagged as selected.
            checkImage.visibility = if (selectableAccount.isSelected) VISIBLE else GONE
            view.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    listener?.invoke(selectableAccount.accountId)
                }
            })
        }
    )

    init {
        setAdapter(adapter)
    }

    fun setAccounts(accounts: List<SelectableAccount>) {
        adapter.updateItems(accounts.map { it.wrapItem() })
    }

    /**
     * Set when a press starts over empty space; cleared on every ACTION_UP.
     */
    private var pressedOutside = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // The cancel listener is only called if the user touches
        // AND raises the finger on an area of the list that holds no item
        if (event.action == MotionEvent.ACTION_DOWN && findChildViewUnder(x, y) == null) {
            pressedOutside = true
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The cancel fires only if the release is also over empty space and inside the bounds
            // checked here. A drag from empty space onto a row does not cancel.
            if (pressedOutside && findChildViewUnder(x, y) == null && x >= left + translationX && x <= right + translationX && y >= top + translationY && y <= bottom + translationY) {
                cancelListener?.invoke()
            }

            pressedOutside = false
        }
        // Every event is still passed to RecyclerView, so scrolling and row clicks keep working.
        return super.dispatchTouchEvent(event)
    }
}
