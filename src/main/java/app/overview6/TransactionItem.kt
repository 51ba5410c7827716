/*
 * Describes the data of one transaction row and binds it into the row's icon, title, date, amount
 * and status label views. Those views are found by id through the supplied viewFinder. The caller
 * supplies both date formats.
 */
package app.overview6

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.formatting.AmountFormatter
import com.belleto.mobile.business.overview.Transaction
import expense.resources.ExpenseCategoryResources
import functional.util.isSunday
import overview.R
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

interface TransactionItem {

	val counterparty: String
	val type: Transaction.Type
	val description: String
	val categoryInfo: ExpenseCategoryResources?
	val isMassPayment: Boolean
	val direction: Transaction.Direction
	val numberOfTransactions: Int
	val amount: BigDecimal
	val currency: String
	val transactionDate: Date

	/**
	 * Views are looked up and cast on every call. Each id must resolve to the cast type, or a
	 * ClassCastException is thrown.
	 */
	fun bind(context: Context,
			 viewFinder: (Int) -> View,
			 dateFormatter: SimpleDateFormat,
			 dateTimeFormatter: SimpleDateFormat) {

		val resources = context.resources
		val icon = viewFinder(R.id.transaction_icon) as ImageView
		val title = viewFinder(R.id.transaction_title) as TextView
		val transactionDate = viewFinder(R.id.transaction_date) as TextView
		val amount = viewFinder(R.id.transaction_amount) as TextView
		val pendingLabel = viewFinder(R.id.transaction_pending_label) as TextView

		icon.let {
			val expenseCategory = this.categoryInfo
			// A row without category info hides the icon entirely. Otherwise the category supplies
			// both the image and a background tint, resolved with no theme.
			if (expenseCategory == null) {
				it.visibility = View.GONE
			} else {
				it.visibility = View.VISIBLE
				it.setImageResource(expenseCategory.iconRes)
				it.backgroundTintList = ColorStateList.valueOf(
						ResourcesCompat.getColor(
								resources,
								expenseCategory.colorRes,
								null))
			}
		}

		// First match wins. The three fixed types always use a string resource, even when a
		// counterparty exists. Other types show the counterparty, or the description when the
		// counterparty is empty.
		title.text = when {
			this.type == Transaction.Type.CURRENCY_EXCHANGE -> resources.getString(R.string.transaction_currency_exchange)
			this.type == Transaction.Type.ATM_CASH_DEPOSIT -> resources.getString(R.string.transaction_atm_cash_deposit)
			this.type == Transaction.Type.ATM_CASH_WITHDRAWAL -> resources.getString(R.string.transaction_atm_cash_withdrawal)
			this.counterparty.isNotEmpty() -> this.counterparty
			else -> this.description
		}

		// Dates for which isSunday() is true use dateFormatter. All others use dateTimeFormatter.
		transactionDate.text = if (this.transactionDate.isSunday()) {
			dateFormatter.format(this.transactionDate)
		} else {
			dateTimeFormatter.format(this.transactionDate)
		}
		amount.text = AmountFormatter.format(context, this.amount, this.currency, this.direction)

		// A mass payment takes precedence over a reservation and passes numberOfTransactions as
		// the format argument. Any other row hides the label with INVISIBLE, which keeps its
		// layout space.
		when {
			this.isMassPayment -> {
				pendingLabel.visibility = View.VISIBLE
				pendingLabel.text = resources.getString(R.string.transaction_pending, this.numberOfTransactions)
			}
			this.type == Transaction.Type.RESERVATION -> {
				pendingLabel.visibility = View.VISIBLE
				pendingLabel.setText(R.string.transaction_reservation)
			}
			else -> {
				pendingLabel.visibility = View.INVISIBLE
			}
		}
	}
}
