/*
 * Feeds a list of selectable accounts to a Spinner and forwards each selection's account id to a
 * consumer. bindSpinner makes this object both the adapter and the selection listener, so it must
 * be called before selections reach the consumer. setAccounts swaps the list and refreshes the
 * spinner. Only the dropdown rows show account details, and the collapsed view is a bare TextView.
 */
package app.factories.network

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.loading.ItemSelectedListener
import app.transfer2.R
import app.transfer2.SelectableAccount
import io.reactivex.functions.Consumer

class AccountSpinnerAdapter(
        context: Context,
        accounts: List<SelectableAccount>,
        private val selectionStream: Consumer<String>
) : ArrayAdapter<SelectableAccount>(context, 0, accounts), ItemSelectedListener {

    /**
     * This field, not the list given to ArrayAdapter, backs getCount and every row, so setAccounts
     * changes what is shown without touching the superclass list.
     */
    private var accounts: List<SelectableAccount> = accounts

    fun bindSpinner(spinner: Spinner) {
        spinner.adapter = this
        spinner.onItemSelectedListener = this
    }

    fun setAccounts(accounts: List<SelectableAccount>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    override fun getCount(): Int = accounts.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val item: SelectableAccount = accounts[position]
        var view: View? = convertView ?: LayoutInflater
                .from(parent.context)
                .inflate(R.layout.account_spinner_dropdown_item, parent, false)

        view?.apply {
            // The not-null assertions throw if the inflated or recycled layout lacks any of these
            // ids.
            findViewById<TextView>(R.id.transferFromTitleTextView)!!.text = item.describe()
            findViewById<TextView>(R.id.transferFromSubtitleTextView)!!.text = item.balanceInfo
            findViewById<ImageView>(R.id.account_selected)!!.visibility = if (item.selected) View.VISIBLE else View.GONE
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as is; otherwise an empty TextView is created, so the closed
        // spinner shows no text of its own.
        return convertView ?: TextView(parent.context)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (accounts.isEmpty()) {
            return
        }

        // Clamps a stale position after the list has shrunk: with 2 accounts and position 3, index
        // becomes 1 and the last account's id is sent.
        val index = if (position < accounts.size) position else accounts.size - 1
        selectionStream.accept(accounts[index].accountId)
    }
}
