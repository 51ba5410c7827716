package app.formatting

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.loading.formatDecimal
import com.belleto.mobile.business.overview.Transaction
import java.math.BigDecimal

/**
 * A transaction's amount as its lists and details show it: the sign of its direction (money out
 * "-", money in "+"), the amount with two decimals and the currency; incoming amounts in their own
 * colour.
 */
object AmountFormatter {

    fun format(context: Context, amount: BigDecimal, currency: String, direction: Transaction.Direction): CharSequence {
        val sign = when (direction) {
            Transaction.Direction.DEBIT -> "-"
            Transaction.Direction.CREDIT -> "+"
            Transaction.Direction.UNKNOWN -> ""
        }
        val text = "$sign${amount.abs().formatDecimal()} $currency"
        if (direction != Transaction.Direction.CREDIT) return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, overview.R.color.transaction_amount_incoming)),
                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
