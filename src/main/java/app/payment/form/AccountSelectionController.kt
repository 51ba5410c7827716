/*
 * Shows the selected account in a toolbar and, when more than one account is available, lets the
 * user open a dropdown list under the toolbar to pick another. updateAccounts drives everything:
 * it refreshes the label on every call, and it sets up the dropdown and click handling only when
 * the account list differs from the previous one. Picked accounts are emitted as ids through the
 * Observable returned by accountIds. Every open and close path updates the expanded flag, the
 * indicator icon and whether the list is attached to the root layout together.
 */
package app.payment.form

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.loading.DebouncedClickListener
import app.pubsub.BehaviorRelay
import app.transfer2.R
import app.transfer2.SelectableAccount
import io.reactivex.Observable

class AccountSelectionController(private val rootView: ConstraintLayout, @IdRes private val toolbarRes: Int) {

    // Views for the account selection dropdown
    private val toolbar = rootView.findViewById<Toolbar>(toolbarRes)!!
    /**
     * Created the first time more than one account arrives and reused afterwards; it stays null
     * until then.
     */
    private var accountSelection: AccountSelectionList? = null
    private val accountIdSubject = BehaviorRelay.create<String>()
    private var accounts: List<SelectableAccount> = emptyList()
    private val inflater = LayoutInflater.from(toolbar.context)
    private val currentAccountView = inflater.inflate(R.layout.current_account_view, toolbar, false) as ViewGroup
    private val currentAccountText = currentAccountView.findViewById<TextView>(R.id.current_account)!!
    private val dropDownIndicator = currentAccountView.findViewById<ImageView>(R.id.drop_down_indicator)!!
    /**
     * True while the dropdown list is attached under the toolbar.
     */
    private var expanded = false

    init {
        // The current-account view was inflated without attaching it, so it is added to the
        // toolbar here, once per controller.
        toolbar.addView(currentAccountView)
    }

    /**
     * Closes the dropdown if it is open and returns whether it did. A caller can use the result to
     * tell whether anything was closed.
     */
    fun collapseAccountSelection(): Boolean {
         return let {
            if (expanded) {
                accountSelection?.let { rootView.removeView(accountSelection) }
                expanded = false
                dropDownIndicator.setImageResource(R.drawable.dropDownCollapsed)
                true
            } else {
                false
            }
        }
    }

    fun accountIds() = accountIdSubject as Observable<String>

    fun updateAccounts(accounts: List<SelectableAccount>) {
        // The label uses the first selected account. If no account is selected, the list is empty,
        // or describe() gives null, the fallback string is shown.
        accounts
            .firstOrNull(SelectableAccount::isSelected)
            ?.describe()
            ?.let(currentAccountText::setText)
            ?: currentAccountText.setText(R.string.no_account_selected)
        // Equal lists skip the rest, so repeated calls with the same accounts keep the current
        // listeners and list contents.
        if (accounts != this.accounts) {
            this.accounts = accounts
            // With two accounts, the indicator is shown and the dropdown is wired; with one or
            // none, the indicator is hidden and clicks are removed.
            if (accounts.size > 1) {
                dropDownIndicator.visibility = View.VISIBLE
                // Either reuse the existing account selection list or construct a new one
                (accountSelection ?: AccountSelectionList(rootView.context).apply {
                    // Picking an account closes the list and resets the icon before emitting the
                    // chosen id.
                    listener = {accountId ->
                        accountSelection?.let(this@AccountSelectionController.rootView::removeView)
                        expanded = false
                        dropDownIndicator.setImageResource(R.drawable.dropDownCollapsed)
                        accountIdSubject.accept(accountId)
                    }
                    // A tap on empty list space closes the dropdown the same way, but emits
                    // nothing.
                    cancelListener = {
                        accountSelection?.let(this@AccountSelectionController.rootView::removeView)
                        expanded = false
                        dropDownIndicator.setImageResource(R.drawable.dropDownCollapsed)
                    }
                }.also { accountSelection = it })
                        .apply {
                            setAccounts(accounts)
                        }

                currentAccountView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        if (!expanded) {
                            // Walks the ContextWrapper chain from the root context to find the
                            // hosting Activity, if there is one.
                            val keyboardActivity: Activity? = generateSequence(rootView.context, { (it as? ContextWrapper)?.baseContext })
                                    .filterIsInstance<Activity>()
                                    .firstOrNull()
                            // The focused view, or a new View when nothing has focus, supplies the
                            // window token for hiding the keyboard. Without an Activity both are
                            // null and the keyboard is left alone.
                            val (view, inputMethodManager) = keyboardActivity
                                    ?.let { Pair(it.currentFocus ?: View(it), it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) }
                                    ?: null to null
                            view?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
                            expanded = true
                            // Attached below the toolbar, which serves as the anchor for its top
                            // constraint.
                            accountSelection?.attachToLayout(rootView, toolbarRes)
                            dropDownIndicator.setImageResource(R.drawable.dropDownExpanded)
                        } else {
                            accountSelection?.let(rootView::removeView)
                            expanded = false
                            dropDownIndicator.setImageResource(R.drawable.dropDownCollapsed)
                        }
                    }
                })
            } else {
                dropDownIndicator.visibility = View.GONE
                currentAccountView.setOnClickListener(null)
            }
        }
    }
}
